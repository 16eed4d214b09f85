/*
 * Searches audit-log entries that record status changes of express requests and shows them in a
 * paged list. Every search is pinned to the SolicitudExpreso screen key, a field name containing
 * STATUSSOLICITUDEXPRESOID and active entries, sorted oldest first by fecmodif. Optional text
 * boxes add further like-filters. After the wrapper loads the page, an empty result either throws,
 * for report generation, or shows an information box. At compose time all screen keys are also
 * translated into labels, filling lsTela and nomeTelas.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.expressos;

import com.lanbemex.ventaboletos.entidad.LogAuditoria;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderLogAuditoriaExpresos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;

@Controller("logExpresosController")
@Scope("prototype")
public class LogExpresosController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;
	@Autowired
	private LogAuditoriaService logAuditoriaService;
	
	@Autowired
	private transient PagedListWrapper<LogAuditoria> plwLogAuditoria;
	
	/**
	 * Used only to log an interrupted message box.
	 */
	private static Logger log = Logger.getLogger(LogExpresosController.class);

	private MyListbox logAuditoriaList;
	private Paging pagingLogAuditoria;
	
	private Datebox dtInicio;
	private Datebox dtFim;
	private MyTextbox txtCampoAlterado;
	private MyTextbox txtCveUsuario;
	private MyTextbox txtValorNovo;
	private MyTextbox txtValorAnterior;
	private MyTextbox txtIdAuditado;
	/**
	 * Maps each raw screen key to its translated label; filled by recuperarChavesClasse and
	 * searched in reverse by recuperarChaveNomeTela.
	 */
	private Map<String, String> nomeTelas;

	private List<String> lsTela;
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// lsTela holds sorted translated labels, not raw keys, and is filled before the superclass
		// composes.
		lsTela = recuperarChavesClasse(logAuditoriaService.listarTodasAsTelas());
		super.doAfterCompose(comp);
		logAuditoriaList.setItemRenderer(new RenderLogAuditoriaExpresos());
	}
	
	/**
	 * isGerarRelatorio only decides how an empty result is reported; the search action passes
	 * false.
	 */
	private void refreshLista(boolean isGerarRelatorio) throws Exception {
		HibernateSearchObject<LogAuditoria> logAuditoriaBusqueda = new HibernateSearchObject<LogAuditoria>(LogAuditoria.class, pagingLogAuditoria.getPageSize());
		
		Date dataInicio = dtInicio.getValue();
		Date dataFim = dtFim.getValue();
		
		// Both date bounds are always added; neither depends on a user entry the way the text
		// filters below do.
		logAuditoriaBusqueda.addFilterGreaterOrEqual("fecmodif", DateUtil.inicioFecha(dataInicio));
		logAuditoriaBusqueda.addFilterLessOrEqual("fecmodif", DateUtil.fimFecha(dataFim));
		
		// After trim and concat this pattern is "%STATUSSOLICITUDEXPRESOID%", so it matches any
		// changed-field name containing that text.
		logAuditoriaBusqueda.addFilterLike("campoAlterado","%STATUSSOLICITUDEXPRESOID".trim().concat("%") );
		
		String campoAlterado = txtCampoAlterado.getText();
		if(StringUtils.isNotBlank(campoAlterado))
			logAuditoriaBusqueda.addFilterLike("campoAlterado", "%"+campoAlterado.trim().concat("%"));
		
		String valorNovo = txtValorNovo.getText();
		if(StringUtils.isNotBlank(valorNovo))
			logAuditoriaBusqueda.addFilterLike("valorNovo", "%"+valorNovo.trim().concat("%"));
		
		String valorAnterior = txtValorAnterior.getText();
		if(StringUtils.isNotBlank(valorAnterior))
			logAuditoriaBusqueda.addFilterLike("valorAnterior", "%"+valorAnterior.trim().concat("%"));
		
		String idAuditado = txtIdAuditado.getValue();
		// Prefix match on the untrimmed value: "12" becomes "12%" and matches 12, 120 and 1234.
		if(StringUtils.isNotBlank(idAuditado))
			logAuditoriaBusqueda.addFilterLike("idAuditado", idAuditado+"%");
		
		String cveUsuario = txtCveUsuario.getText();
		if(StringUtils.isNotBlank(cveUsuario))
			logAuditoriaBusqueda.addFilterLike("usuario.claveUsuario", "%"+cveUsuario.trim().concat("%"));
		
		
		logAuditoriaBusqueda.addFilterEqual("tela", "auditarClasse.SolicitudExpreso");
		logAuditoriaBusqueda.addSortAsc("fecmodif");
		logAuditoriaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		
		plwLogAuditoria.init(logAuditoriaBusqueda, logAuditoriaList, pagingLogAuditoria);
		
		// Reads the rows the wrapper has just loaded into the listbox to detect an empty result.
		if(logAuditoriaList.getData().length == 0) {
			// In report mode the caller must handle this exception, which carries the no-records
			// label.
			if(isGerarRelatorio)
				throw new Exception(Labels.getLabel("MSG.ningunRegistroRelatorio"));
			else	
				try {
					Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaLogAuditoriaController.window.title"),
							Messagebox.OK, "z-msgbox z-msgbox-information");
				} catch (InterruptedException ex) {
					// An interrupted dialog is only logged; the method then returns normally.
					log.error("", ex);
				}
		}
	}
	
	/**
	 * Each key is translated with itself as the fallback when no label exists; the labels are
	 * sorted alphabetically, and the map keeps key-to-label pairs.
	 */
	private List<String> recuperarChavesClasse(List<String> lsTela){
		nomeTelas = new HashMap<String, String>();
		List<String> lsTelasAux = new ArrayList<String>();
		
		for(String tela : lsTela){
			lsTelasAux.add(Labels.getLabel(tela,tela));
			nomeTelas.put(tela, Labels.getLabel(tela,tela));
		}
		
		Collections.sort(lsTelasAux);
		return lsTelasAux;
	}
	
	/**
	 * Reverse lookup by label: the last matching entry seen wins, and null is returned when none
	 * match; with two keys sharing a label, HashMap iteration order decides which one is returned.
	 */
	private String recuperarChaveNomeTela(String tela){
		String chave = null;
		for (Map.Entry<String, String> entry : nomeTelas.entrySet()){
			if(entry.getValue().equals(tela))
				chave = entry.getKey();
		}
		return chave;
	}
	
	 /**
	  * Runs the search in on-screen mode, so an empty result shows a message instead of throwing.
	  */
	 public void onClick$btnPesquisa(Event ev) throws Exception {
		 refreshLista(false);
	}
}
