/*
 * Renders one HistoricoFormaPagoPuntoVenta entry as a row of up to five cells: inclusion or
 * exclusion, change date, payment form description, reason and user name. Nullable fields yield a
 * cell with null text instead of failing. The user cell is left out entirely when no user id is
 * stored.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.dao.FormaPagoDAO;
import com.lanbemex.ventaboletos.dao.UsuarioDAO;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.HistoricoFormaPagoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class PuntoVendaHistoricoFormaPagoListItemRenderer implements ListitemRenderer {
	private UsuarioDAO usuarioDAO;
	private FormaPagoDAO formaPagoDAO;

	/**
	 * Both DAOs are fetched from the application context when the renderer is constructed.
	 */
	public PuntoVendaHistoricoFormaPagoListItemRenderer() {
		usuarioDAO = (UsuarioDAO) AppContext.getApplicationContext().getBean("usuarioDAO");
		formaPagoDAO = (FormaPagoDAO) AppContext.getApplicationContext().getBean("formaPagoDAO");
	}

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		HistoricoFormaPagoPuntoVenta h = (HistoricoFormaPagoPuntoVenta) o;

		// true gives "Inclusao", false gives "Exclusao", and null gives a cell with null text, so
		// the column still exists.
		Listcell lc = new Listcell(h.getIndInclusao() != null ? (h.getIndInclusao() ? "Inclusao" : "Exclusao") : null);
		lc.setParent(lstm);

		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
		lc = new Listcell(h.getFecAlteracao() != null ? formato.format(h.getFecAlteracao()) : null);
		lc.setParent(lstm);

		// The id is narrowed to a short for the lookup key, so 12 becomes Short 12; each row costs
		// one DAO lookup.
		lc = new Listcell(
				h.getFormaPagoId() != null ? ((FormaPago) formaPagoDAO.obtenerID(Short.valueOf(h.getFormaPagoId().shortValue())))
						.getDescpago() : null);
		lc.setParent(lstm);

		lc = new Listcell(h.getMotivo());
		lc.setParent(lstm);
		
		// A row without a user id gets four cells instead of five.
		if (h.getUsuarioId() != null) {
			Usuario usuario = (Usuario) usuarioDAO.obtenerID(h.getUsuarioId());
			lc = new Listcell(usuario.getNombusuario());
			lc.setParent(lstm);
		}

		// The attribute holds the last cell created: the user cell, or the reason cell when the
		// user id is null.
		lstm.setAttribute("data", lc);

	}
}
