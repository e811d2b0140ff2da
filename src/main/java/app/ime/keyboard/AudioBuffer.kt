package app.ime.keyboard

import java.io.ByteArrayOutputStream

/** Recorded voice audio; readers and the recorder swap [stream] under [lock]. */
class AudioBuffer {
    @JvmField val lock = Any()
    @JvmField var stream = ByteArrayOutputStream()
    @JvmField var tooLong = false
}
