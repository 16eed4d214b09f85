/*
 * Drives the check-in report screen: a search finds active users whose login key contains the
 * typed text and pages them into usuarioList, and a double-click copies a user into
 * usuarioSelList. On execute, the trip id, the date range, the origin stop, the logged-in user's
 * name, the report name and a comma-joined list of the selected user ids go into a parameter map.
 * That map and a connection from the read-only DataSource build a RelatorioCheckin, which opens in
 * a modal report window. Two origin-stop comboboxes, one showing the stop code and one the
 * description, mirror each other's selection through their onSelect handlers.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioCheckin;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParadaCve;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioCheckinUsuario;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioCheckinUsuariosSelecionados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Bandbox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ComboitemRenderer;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("relatorioCheckinController")
@Scope("prototype")
public class RelatorioCheckinController extends MyGenericForwardComposer  {
	
	private static final long serialVersionUID = 1L;
	
	private Datebox datInicial;
	private Datebox datFinal;
	private Intbox txtCorridaId;
	private Bandbox bbPesquisaBilhetero;
	private Paging pagingUsuario;
	private Textbox txtPalavraPesquisa;
	
	/**
	 * Injected pager that, once init is called with a search, fills usuarioList one page at a time
	 * and keeps pagingUsuario in step with it.
	 */
	@Autowired
	private transient PagedListWrapper<Usuario> plwUsuario	;
	private MyListbox usuarioList;
	private MyListbox usuarioSelList;
	
	private MyComboboxParada cmbParadaOrigem;
	
	private MyComboboxParadaCve cmbParadaOrigemCve;
	
	@Autowired
    private DataSource dataSourceRead;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		// Shows the stop code as the label but stores the whole Parada as the item value, because
		// the sync handlers and the report parameters cast that value back to Parada.
		cmbParadaOrigemCve.setItemRenderer(new ComboitemRenderer() {
			public void render(Comboitem cmbtm, Object parada)
					throws Exception {
				Parada param = (Parada)parada;
				cmbtm.setLabel(param.getCveparada());
				cmbtm.setValue(param);
			}
		});
		usuarioList.setItemRenderer(new RenderRelatorioCheckinUsuario());
		usuarioSelList.setItemRenderer(new RenderRelatorioCheckinUsuariosSelecionados());
	}
	
	public void onClick$btnPesquisa(Event ev) {
		executarPesquisa();
	}
	
	/**
	 * Takes the highlighted row's Usuario and adds it to the selected list that feeds
	 * IDS_BILHETEIROS.
	 */
	public void onDoubleClick$usuarioList(Event ev){
		Usuario usuario = (Usuario) usuarioList.getSelected();
		usuarioSelList.addItemNovo(usuario);
	}
	
	private void executarPesquisa(){
		// The page size comes from the paging component, so each query fetches exactly one visible
		// page.
		HibernateSearchObject<Usuario> usuarioBusqueda = new HibernateSearchObject<Usuario>(Usuario.class, pagingUsuario.getPageSize());
		// Wrapping the text in % on both sides makes this a substring match, so typing 12 finds
		// keys such as A12 and 120.
		usuarioBusqueda.addFilterLike("claveUsuario", "%"+txtPalavraPesquisa.getValue()+"%");
		usuarioBusqueda.addSortAsc("nombusuario");
		usuarioBusqueda.addFilterEqual("activo", Boolean.TRUE);
		plwUsuario.init(usuarioBusqueda, usuarioList, pagingUsuario);
		// Data is checked only after init has run the query, and an empty first page means there
		// are no matches at all.
		if (usuarioList.getData().length == 0){
			try {
				// Messagebox.show declares InterruptedException, so it must be caught here even
				// though nothing is done with it.
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("indexController.mniRelatorioCheckin.label"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}
	
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		List<Usuario> lsUsuariosSelecionados = new ArrayList<Usuario>(usuarioSelList.getListData());
		// Origin id and description both come from the code combobox and are null when no stop is
		// picked, so the origin filter is optional.
		Integer origenId = cmbParadaOrigemCve.getSelectedItem() == null ? null : ((Parada) cmbParadaOrigemCve.getSelectedItem().getValue()).getParadaId();
		String origen = cmbParadaOrigemCve.getSelectedItem() == null ? null : ((Parada) cmbParadaOrigemCve.getSelectedItem().getValue()).getDescparada();
		
		//validan los datos
		if (datInicial.getValue() == null && datFinal.getValue() == null) {
			Messagebox.show(Labels.getLabel("relatorioCheckinController.MSG.erroPeriodo"), Labels.getLabel("indexController.mniRelatorioCheckin.label"), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}
		
		//agrega parametros reporte
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("CORRIDA_ID", txtCorridaId.getValue());
		parametros.put("DATA_INICIAL", datInicial.getValue());
		parametros.put("DATA_FINAL", datFinal.getValue());
		parametros.put("ORIGEN_ID", origenId);
		parametros.put("ORIGEN", origen);
		parametros.put("nombUsuario", UsuarioLogado.getUsuarioLogado().getNombusuario().toString());
		String nomeRelatorio =  Labels.getLabel("indexController.mniRelatorioCheckin.label");
		parametros.put("NOME_RELATORIO", nomeRelatorio );

		
		
		// The first id gets a leading space and each later id a leading comma, so ids 5, 8 and 13
		// give " 5,8,13", and an empty selection gives "".
		String  usuariosIds = "";
		for (int i = 0; i < lsUsuariosSelecionados.size(); i++) {
			Usuario usuario = lsUsuariosSelecionados.get(i);
			if (i == 0) {
				usuariosIds += " "+usuario.getUsuarioId();
			} else {
				usuariosIds += ","+usuario.getUsuarioId();
			}
		}
		
		parametros.put("IDS_BILHETEIROS", usuariosIds);
		
		// The report receives a fresh connection from the read DataSource.
		Relatorio relatorio = new RelatorioCheckin(parametros,	dataSourceRead.getConnection());
		
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("relatorio", relatorio);
		openWindow("/component/reportView.zul", Labels.getLabel("indexController.mniRelatorioCheckin.label"), args, MODAL);
	}
	
	/**
	 * Checking for null first keeps the cast from failing when the selection is cleared, and the
	 * same holds for the mirrored handler below.
	 */
	public void onSelect$cmbParadaOrigemCve(Event ev) {
		if (cmbParadaOrigemCve.getSelectedItem() != null)
			cmbParadaOrigem.setComboItemByParada((Parada) cmbParadaOrigemCve.getSelectedItem().getValue());
	}
	
	public void onSelect$cmbParadaOrigem(Event ev) {
		if (cmbParadaOrigem.getSelectedItem() != null)
			cmbParadaOrigemCve.setComboItemByParada((Parada) cmbParadaOrigem.getSelectedItem().getValue());
	}
	
	public void onClick$btnLimpar(Event ev){
		limparPesquisa();
	}
	
	/**
	 * Clears the search results but keeps the selected users, and then writes their names into the
	 * bandbox.
	 */
	private void limparPesquisa(){
		usuarioList.setData(new ArrayList<Usuario>());
		bbPesquisaBilhetero.setText(getDescBilheteirosSelecionados());
	}
	
	/**
	 * Each name is followed by ", ", so users X and Y give "X, Y, ". The method also clears the
	 * search text, and limparPesquisa relies on that.
	 */
	private String getDescBilheteirosSelecionados(){
		List<Usuario> lsUsuariosSelecionados = new ArrayList<Usuario>(usuarioSelList.getListData());
		StringBuilder selecionados = new StringBuilder("");
		if (!lsUsuariosSelecionados.isEmpty()) {
			for (Usuario usuario : lsUsuariosSelecionados)
				selecionados.append(usuario.getNombusuario()).append(", ");
		}
		txtPalavraPesquisa.setText("");
		return selecionados.toString();
	}
		
}
