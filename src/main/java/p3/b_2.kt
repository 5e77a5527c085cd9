package p3

import com.google.firebase.encoders.DataEncoder
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder

/** Upload backend: encoder [a] and read timeout [g] in ms. */
class b_2(
    val a: DataEncoder = JsonDataEncoderBuilder()
        .registerEncoder(q3.j_2::class.java, ObjectEncoder<q3.j_2> { request, context -> context.add("logRequest", request.a) })
        .build(),
    val g: Int = 40000,
)
