package androidx.compose.animation;

/**
 * Joins both scope interfaces in one type and adds no members.
 */
public abstract class AnimatedContentVisibilityScope implements AnimatedContentScope, AnimatedVisibilityScope {}
