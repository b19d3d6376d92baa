package app.concurrency

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Names the background pool's threads and keeps them from holding the app open. */
class BackgroundThreadFactory : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(task: Runnable) = Thread(task, "voskil-io-" + count.incrementAndGet()).apply { isDaemon = true }
}
