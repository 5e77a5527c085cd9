package d0

/** Frame processor: hands the latest image of a reader to the analyzer. */
class l1_2(val a: camera.Dispatcher) {
    val X = Any()
    var Z = 0

    fun e(reader: j0.g1_2) {
        val image = reader.acquireLatestImage() ?: return
        a.analyzeImage(y1_2(image, image.e() as p0.b_2))
    }
}
