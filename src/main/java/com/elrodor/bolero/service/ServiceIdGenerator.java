/*
 * Holds one process-wide atomic counter, starting at zero, shared through a static field.
 */
package com.elrodor.bolero.service;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class ServiceIdGenerator {
   public static final AtomicInteger counter = new AtomicInteger(0);
}
