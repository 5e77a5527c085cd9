package j0

enum class r_2 { SEARCHING, CONVERGED }
