/*
 * Builds the elderly and disabled free-ticket report for one month: the page's date box, category
 * combobox and company combobox are read into a parameter map, and the report opens in a modal
 * viewer. doAfterCompose loads every category for the category combobox, and the execute button
 * calls executarRelatorio.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioGratuidadeIdosoDeficiente;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEmpresa;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Datebox;

@Controller("relatorioGratuidadeIdosoDeficienteController")
@Scope("prototype")
public class RelatorioGratuidadeIdosoDeficienteController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(RelatorioGratuidadeIdosoDeficienteController.class);

	@Autowired
	private DataSource dataSourceRead;
	
	@Autowired
	private CategoriaService categoriaService;
	
	private Datebox data;
	private MyComboboxEstandar cmbCategoria;
	private MyComboboxEmpresa cmbEmpresa;
	
	private List<Categoria> lsCategorias;
	
	
	private void executarRelatorio() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		// Only month and year are kept, so any day within a month produces the same fecha value.
		SimpleDateFormat sdf = new SimpleDateFormat("MM/yyyy");
		
		parametros.put("fecha", sdf.format((data.getValue())));
		
		// An empty category or company combobox adds no key, leaving that filter out of the
		// report.
		if (cmbCategoria.getSelectedIndex() != -1) {
			parametros.put("categoria", ((Categoria) cmbCategoria.getSelectedItem().getValue()).getCategoriaId());
		}
		
		if (cmbEmpresa.getSelectedIndex() != -1) {
			parametros.put("empresa", ((Empresa) cmbEmpresa.getSelectedItem().getValue()).getEmpresaId());
		}
		
		parametros.put("TITULO", Labels.getLabel("relatorioGratuidadeIdosoDeficienteController.window.title"));

		// Each run opens its own connection from the read data source for the report.
		Relatorio relatorio = new RelatorioGratuidadeIdosoDeficiente(parametros, dataSourceRead.getConnection());

		Map<String, Object> args = new HashMap<String, Object>();
		args.put("relatorio", relatorio);
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioGratuidadeIdosoDeficienteController.window.title"), args, MODAL);

	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The categories are loaded before the superclass composes the view, so getLsCategorias
		// already returns them during composition.
		lsCategorias = categoriaService.obtenerTodos();
		super.doAfterCompose(comp);

	}

	public List<Categoria> getLsCategorias() {
		return lsCategorias;
	}

	public void setLsCategorias(List<Categoria> lsCategorias) {
		this.lsCategorias = lsCategorias;
	}

}
