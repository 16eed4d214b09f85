/*
 * Renders one HistoricoFormaPagoPuntoVenta per list row: inclusion or exclusion, change date as
 * dd/MM/yyyy, payment form description, reason and user name. The payment form and the user are
 * resolved by id through DAOs taken from the Spring application context. A null flag, date or
 * payment form id yields an empty cell.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.dao.FormaPagoDAO;
import com.lanbemex.ventaboletos.dao.UsuarioDAO;
import com.lanbemex.ventaboletos.entidad.HistoricoFormaPagoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class PuntoVendaHistoricoFormaPagoListItemRenderer implements ListitemRenderer {

	private UsuarioDAO usuarioDAO = (UsuarioDAO) AppContext.getApplicationContext().getBean("usuarioDAO");
	private FormaPagoDAO formaPagoDAO = (FormaPagoDAO) AppContext.getApplicationContext().getBean("formaPagoDAO");
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		HistoricoFormaPagoPuntoVenta h = (HistoricoFormaPagoPuntoVenta) o;
		
		Listcell lc = new Listcell(h.getIndInclusao() != null ? (h.getIndInclusao() ? "Inclusao": "Exclusao") : null);
		lc.setParent(lstm);
		
		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
		lc = new Listcell(h.getFecAlteracao() != null ? formato.format(h.getFecAlteracao()) : null);		
		lc.setParent(lstm);
		
		// The payment form id is passed to the lookup as its shortValue.
		lc = new Listcell(h.getFormaPagoId() != null ? (formaPagoDAO.obtenerID(h.getFormaPagoId().shortValue())).getDescpago() :null);
		lc.setParent(lstm);
		
		lc = new Listcell(h.getMotivo());
		lc.setParent(lstm);
		
		// Rows without a user id get only four cells, with no user cell.
		if(h.getUsuarioId() != null){
			Usuario usuario = usuarioDAO.obtenerID(h.getUsuarioId());
			lc = new Listcell(usuario.getNombusuario());
			lc.setParent(lstm);
		}
		lstm.setAttribute("data", lc);

	}

}
