// Stand-in for contrarywind's OnItemSelectedListener: told the index the wheel stopped on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
