/*
 * Renders a print layout configuration as id, description and language cells. It stores the
 * configuration under the row's "data" attribute.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ImpresionLayoutConfig;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderImpresionLayoutConfig implements ListitemRenderer {

  public void render(Listitem lstm, Object o) throws Exception {


    ImpresionLayoutConfig impresionLayoutConfig = (ImpresionLayoutConfig) o;
    Listcell lc = null;

    lc = new Listcell(impresionLayoutConfig.getImpresionLayoutConfigId().toString());
    lc.setParent(lstm);
    lc = new Listcell(impresionLayoutConfig.getDescricao());
    lc.setParent(lstm);
    // The language is converted with toString, so a configuration without a language throws here,
    // just as one without an id does above.
    lc = new Listcell(impresionLayoutConfig.getLinguagem().toString());
    lc.setParent(lstm);

    lstm.setAttribute("data", impresionLayoutConfig);
  }
}
