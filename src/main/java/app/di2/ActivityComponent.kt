package app.di2

/**
 * The component of one screen (or receiver): injects that target's dependencies. ServiceLocator
 * builds it through the screen's BaseCallbacks builder and caches it per target class.
 */
interface ActivityComponent<T> {
    /**
     * Each call fills the target's fields again from this component's providers.
     */
    fun inject(target: T)

    /**
     * Another name some screens use for inject.
     */
    fun attach(target: T) = inject(target)
}
