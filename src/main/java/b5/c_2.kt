package b5

enum class c_2 { NORMAL, UNRESTRICTED }
