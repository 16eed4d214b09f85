/*
 * Renders an image record as id and name cells. It keeps the record on the row's "data" attribute
 * for later retrieval.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Imagem;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderImagem implements ListitemRenderer {

  public void render(Listitem lstm, Object o) throws Exception {

    Imagem imagem = (Imagem) o;
    Listcell lc = null;

    // The id is converted with toString, so the image must already have an id.
    lc = new Listcell(imagem.getImagemId().toString());
    lc.setParent(lstm);
    lc = new Listcell(imagem.getNombImagem());
    lc.setParent(lstm);


    lstm.setAttribute("data", imagem);
  }
}
