package j0

enum class t_2 { SEARCHING, CONVERGED }
