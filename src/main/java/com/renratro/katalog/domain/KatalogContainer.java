package com.renratro.katalog.domain;

public final class KatalogContainer {

    public static final Companion b = new Companion(0);
    /**
     * This shared instance holds no definition until one is assigned, and create() throws until then.
     */
    public static final KatalogContainer instance = new KatalogContainer();
    public KatalogDefinition definition;

    public static final class Companion {
        private Companion() {
        }

        public Companion(int i) {
            this();
        }
    }

    /** Builds the catalogue from the registered definition; throws NotRegisteredException if none is registered. */
    public final Katalog create() {
        // The field is read once, so the null check and the build both use the same definition.
        KatalogDefinition katalogDefinition = this.definition;
        if (katalogDefinition == null) {
            throw new NotRegisteredException();
        }
        // Each call uses a fresh scope and re-runs the definition instead of reusing an earlier
        // build.
        GroupScopeImpl groupScopeImpl = new GroupScopeImpl();
        katalogDefinition.groupDefinition.invoke(groupScopeImpl);
        return new Katalog(groupScopeImpl.c(), new Extensions(katalogDefinition.extensions));
    }
}
