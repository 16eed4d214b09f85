/*
 * Renders one HistoricoPuntoVenta per list row as four cells: "Bloqueio" or "Desbloqueio" from the
 * block flag, the block date as dd/MM/yyyy, the reason, and the user's name. The name is looked up
 * by id through a UsuarioDAO that is taken from the Spring application context when the renderer
 * is constructed.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.dao.UsuarioDAO;
import com.lanbemex.ventaboletos.entidad.HistoricoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class PuntoVendaHistoricoBloqueioListItemRenderer implements ListitemRenderer {

	private UsuarioDAO usuarioDAO = (UsuarioDAO) AppContext.getApplicationContext().getBean("usuarioDAO");
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		HistoricoPuntoVenta h = (HistoricoPuntoVenta) o;
		
		Listcell lc = new Listcell(h.getIndBloqueio() ? "Bloqueio" : "Desbloqueio");
		lc.setParent(lstm);
		
		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
		lc = new Listcell(formato.format(h.getFecBloqueio()));
		lc.setParent(lstm);
		
		lc = new Listcell(h.getMotivoBloqueio());
		lc.setParent(lstm);
		
		// One DAO lookup per rendered row.
		Usuario usuario = usuarioDAO.obtenerID(h.getUsuarioId());
		lc = new Listcell(usuario.getNombusuario());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", lc);
	}

}
