package app.ads

/**
 * Told by BaseActivity when the consent and purchase checks that decide about ads have finished.
 */
interface AdLoadCompletion {
    fun onComplete()
}
