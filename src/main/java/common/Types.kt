package common

// placeholder declaration so the package file is not empty
@Suppress("unused", "RedundantSuppression") typealias BogusType = Nothing
