/*
 * Keeps only the singleton component it was built from and declares no bindings of its own.
 */
package com.elrodor.bolero;

public final class ServiceComponent extends BoleroApp_HiltComponents.ServiceC {
  public final SingletonComponent singletonCImpl;

  public ServiceComponent(SingletonComponent singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }
}
