package a5

class c0_2(val h0: v_2)
