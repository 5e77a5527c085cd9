package d0

import java.util.concurrent.Executor

class z_2(val n: m1_2, val o: Lazy<Any?>, val a_3: j0.n0_2, val d: Executor)
