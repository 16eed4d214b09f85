/*
 * Renders one imported client line, given as a string array, showing entries 0, 1 and 3. Index 2
 * is skipped, and the whole array is kept as "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderImportarClientes implements ListitemRenderer {

  public void render(Listitem lstm, Object o) throws Exception {

    String[] cliente = (String[]) o;

    Listcell lc = null;

    lc = new Listcell(cliente[0]);
    lc.setParent(lstm);

    // remove as aspas do campo
    lc = new Listcell(cliente[1].replace("\"", "").toUpperCase());
    lc.setParent(lstm);

    // The array needs at least four entries. A shorter line throws ArrayIndexOutOfBoundsException.
    lc = new Listcell(cliente[3]);
    lc.setParent(lstm);

    lstm.setAttribute("data", cliente);
  }
}
