/*
 * Empty interface produced by InteractorModule and InteractorFactory; it declares no methods.
 */
package app.di;

public interface Interactor {
}
