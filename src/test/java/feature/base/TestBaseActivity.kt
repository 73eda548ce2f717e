package feature.base

/** A screen of the app as the tests see it: a BaseActivity with nothing of its own. */
class TestBaseActivity : BaseActivity()
