/*
 * Fills one listbox row for each embedded-series control record. It writes thirteen cells in a
 * fixed column order and stores the record on the row under the key "data". For every row it looks
 * up a user through the user DAO, which is fetched from the Spring application context when the
 * renderer is created. That lookup lets the user column show the user's id and name instead of the
 * bare id. The date formatter is a field that every render call of the same instance reuses.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.dao.UsuarioDAO;
import com.lanbemex.ventaboletos.entidad.CtrlSerieEmbarcada;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.text.SimpleDateFormat;

import org.springframework.context.annotation.Scope;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * 
 * Adiciona um item na listbox a partir de uma instancia de um controle de série embarcada.
 *
 */
@Scope("prototype")
public class RenderAutorizacaoUsoSerieEmbarcada implements ListitemRenderer {
	/**
	 * Pattern gives day/month/year followed by 24-hour hour and minute.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	/**
	 * The bean is looked up by name once per renderer instance, when the field initializer runs,
	 * so the application context must already be available at construction time.
	 */
	private UsuarioDAO usuarioDAO = (UsuarioDAO)AppContext.getApplicationContext().getBean("usuarioDAO");

	 public void render(Listitem lstm, Object o) throws Exception {
		 
	     CtrlSerieEmbarcada item = (CtrlSerieEmbarcada)o;
	     // One lookup per rendered row; its result is used only for the user column further down.
	     Usuario usuario = usuarioDAO.buscarPeloId(item.getUsuarioId());
	     
	     Listcell lc = new Listcell(item.getCtrlSerieEmbarcadaId().toString());
	     lc.setParent(lstm);
	     lc = new Listcell(item.getEmpresa().getNombempresa());
	     lc.setParent(lstm);
	     lc = new Listcell(item.getEstado().getCveestado());
	     lc.setParent(lstm);
	     lc = new Listcell(item.getSerie());
	     lc.setParent(lstm);
	     lc = new Listcell(item.getNumeroCorrente());
	     lc.setParent(lstm);
	     lc = new Listcell(item.getDispositivoEmbarcada().getDescricao());
	     lc.setParent(lstm);
	     lc = new Listcell(item.getDispositivoEmbarcada().getRegistro());
	     lc.setParent(lstm);
	     // The three device flags are nullable Booleans: null shows NÃO, the same as false, and
	     // only true gives SIM.
	     lc = new Listcell((item.getDispositivoEmbarcada().getIndDispBloqueado() != null && item.getDispositivoEmbarcada().getIndDispBloqueado()) ? "SIM" : "NÃO");
	     lc.setParent(lstm);
	     lc = new Listcell((item.getDispositivoEmbarcada().getIndDispManutencao() != null && item.getDispositivoEmbarcada().getIndDispManutencao()) ? "SIM" : "NÃO");
	     lc.setParent(lstm);
	     lc = new Listcell((item.getDispositivoEmbarcada().getIndDispBaixado() != null && item.getDispositivoEmbarcada().getIndDispBaixado()) ? "SIM" : "NÃO");
	     lc.setParent(lstm);
	     lc = new Listcell(item.getPuntoventa().getNombpuntoventa());
	     lc.setParent(lstm);
	     // Id and name are joined with " - ", so user 7 named ADMIN shows as "7 - ADMIN".
	     lc = new Listcell(String.format("%s - %s", usuario.getUsuarioId().toString(), usuario.getNombusuario()));
	     lc.setParent(lstm);
	     lc = new Listcell(sdf.format(item.getFecmodif()));
	     lc.setParent(lstm);
	     
	     // Keeps the source record on the row so it can be read back from the "data" attribute.
	     lstm.setAttribute("data", item);
	 }
}
