package e4

typealias a_2 = com.google.common.util.concurrent.ListenableFuture<Any?>
