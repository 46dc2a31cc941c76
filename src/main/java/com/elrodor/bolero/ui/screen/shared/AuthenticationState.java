/*
 * Represents whether the user is signed in, as a serializable state with two singleton subtypes,
 * Authenticated and Unauthenticated. Each subtype compares by type, hashes to a constant and
 * prints its own name. The base class and each subtype build their KSerializer lazily through a
 * factory on first request and reuse it afterwards; in PUBLICATION mode concurrent first callers
 * may each run the factory, but all of them get the value stored first. The destinations in this
 * package test for Unauthenticated with instanceof.
 */
package com.elrodor.bolero.ui.screen.shared;

import factories.SerializerFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import serializers.AuthenticationSerializerFactory;

@Serializable
public abstract class AuthenticationState {
    public static final Companion Companion = new Companion(0);
    /**
     * Backs Companion.serializer(); built by the same factory type as Unauthenticated's
     * serializer, but with argument 0 instead of 1.
     */
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new AuthenticationSerializerFactory(0));

    @Serializable
    public static final class Authenticated extends AuthenticationState {
        public static final Authenticated INSTANCE = new Authenticated();
        public static final Lazy serializerLazy$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(19));

        private Authenticated() {
            super(0);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Equality goes by type alone, so any Authenticated object equals INSTANCE, and the
            // constant hashCode stays consistent with that.
            if (!(obj instanceof Authenticated)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -18704689;
        }

        public final KSerializer<Authenticated> serializer() {
            return (KSerializer) serializerLazy$delegate.getValue();
        }

        @Override
        public String toString() {
            return "Authenticated";
        }
    }

    public static final class Companion {
        /**
         * Kept private so the only way in is the int constructor, whose value is ignored.
         */
        private Companion() {
        }

        public Companion(int i) {
            this();
        }

        public final KSerializer<AuthenticationState> serializer() {
            return (KSerializer) AuthenticationState.serializerLazy.getValue();
        }
    }

    @Serializable
    public static final class Unauthenticated extends AuthenticationState {
        public static final Unauthenticated INSTANCE = new Unauthenticated();
        public static final Lazy serializerLazy$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new AuthenticationSerializerFactory(1));

        private Unauthenticated() {
            super(0);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // As with Authenticated, any Unauthenticated object is equal to INSTANCE, so
            // instanceof and equals give the same answer.
            if (!(obj instanceof Unauthenticated)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1074307286;
        }

        public final KSerializer<Unauthenticated> serializer() {
            return (KSerializer) serializerLazy$delegate.getValue();
        }

        @Override
        public String toString() {
            return "Unauthenticated";
        }
    }

    private AuthenticationState() {
    }

    /**
     * The no-argument constructor is private, so the nested subtypes reach it through this
     * constructor; the int is ignored.
     */
    public AuthenticationState(int i) {
        this();
    }
}
