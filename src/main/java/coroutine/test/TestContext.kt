package coroutine.test

/** What a test body runs in: it collects the exceptions that coroutines did not handle. */
class TestContext {
    val exceptions: MutableList<Throwable> = mutableListOf()
}
