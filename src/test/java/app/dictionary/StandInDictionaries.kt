package app.dictionary

import org.junit.rules.ExternalResource
import stand.DictionaryFileServer

/** Points DictionaryManager's addresses at a fresh stand-in download server for one test, and back after it. */
class StandInDictionaries : ExternalResource() {
    lateinit var server: DictionaryFileServer
    private val saved = Triple(DictionaryManager.catalogUrls, DictionaryManager.pack, DictionaryManager.modelUrls)

    override fun before() {
        server = DictionaryFileServer.start()
        DictionaryManager.catalogUrls = server.catalogUrls()
        DictionaryManager.pack = server.enhancedPack()
        DictionaryManager.modelUrls = server.smallModelUrls()
    }

    override fun after() {
        server.close()
        DictionaryManager.catalogUrls = saved.first
        DictionaryManager.pack = saved.second
        DictionaryManager.modelUrls = saved.third
    }
}
