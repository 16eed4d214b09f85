/*
 * Backs the demand report form. doAfterCompose loads the company and origin lists before the
 * superclass composes the view. Choosing a company reloads the route combo with that company's
 * routes. Either run button calls executarRelatorio, which turns the form into a parameter map
 * plus a readable filter summary, picks the report class from the radio buttons, and opens it in a
 * modal report viewer.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.dao.ConstanteDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDemandasDetalhado;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDemandasDetalhadoNovoLayout;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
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
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Timebox;

@Controller("relatorioDemandasController")
@Scope("prototype")
public class RelatorioDemandasController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(RelatorioDemandasController.class);

	/**
	 * Every report run takes a new connection from this data source.
	 */
	@Autowired
	private DataSource dataSourceRead;
	
	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private RutaService rutaService;
	
	@Autowired
	private ParadaService paradaService;
	
	@Autowired
	private ConstanteDAO constanteDao;
	
	private Datebox datInicial;
	private Datebox datFinal;
	private Timebox horaInicial;
	private Timebox horaFinal;
	/**
	 * When normal or extra is chosen, that radio's value is parsed as an integer and sent as
	 * TIPO_SERVICO.
	 */
	private Radio todos;
	private Radio normal;
	private Radio extra;
	/**
	 * detalhado and diario are checked first; consolidado is used whenever neither of them is
	 * checked.
	 */
	private Radio detalhado; 
	private Radio diario; 
	private Radio consolidado; 
	
	private MyComboboxEstandar cmbEmpresa;
	private List<Empresa> lsEmpresa;
	
	/**
	 * lsLinha stays null until a company is picked, and is then replaced on every company change.
	 */
	private MyComboboxEstandar cmbLinha;
	private List<Ruta> lsLinha;
	
	private MyComboboxEstandar cmbOrigem;
	private List<Parada> lsOrigem;
	
	private Checkbox ckFiltrarGratuidadeCrianca;
	private Checkbox ckFiltrarVendaEmPe;
	
	
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}
	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}
	public List<Ruta> getLsLinha() {
		return lsLinha;
	}
	public void setLsLinha(List<Ruta> lsLinha) {
		this.lsLinha = lsLinha;
	}
	public List<Parada> getLsOrigem() {
		return lsOrigem;
	}
	public void setLsOrigem(List<Parada> lsOrigem) {
		this.lsOrigem = lsOrigem;
	}
	
	
	/**
	 * The route combo gets a new model with the selected company's routes, and its text is cleared
	 * so a route typed or chosen for the previous company does not remain.
	 */
	public void onChange$cmbEmpresa(Event ev) throws Exception {
		
		if (cmbEmpresa != null) {
					
			Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
			
			if (itemEmpresa != null) {
				Empresa empresa = (Empresa)itemEmpresa.getValue();
				lsLinha = rutaService.obtenerPorEmpresa(empresa);
				BindingListModelList list = new BindingListModelList(lsLinha, true);
				cmbLinha.setValue("");
				cmbLinha.setModel(list);				
			}
		}
	}
	
	/**
	 * The lists are assigned before super.doAfterCompose so they already hold data when the
	 * superclass composes the view.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		lsEmpresa = empresaService.obtenerTodos();
		lsOrigem = paradaService.obtenerTodos();
		
		super.doAfterCompose(comp);
	}
	
	
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio(false);		
	}
	
	/**
	 * The new-layout flag only changes the outcome when the detailed report is selected.
	 */
	public void onClick$btnExecutarRelatorioNovoLayout(Event ev) throws Exception {
		executarRelatorio(true);
	}
	
	
	/**
	 * For each combo, a selection adds its id and name to the parameters and the name to the
	 * filter text; no selection adds "Todas" and no parameter, so the report does not filter on
	 * that field.
	 */
	private void executarRelatorio(boolean novoLayout) throws Exception {
		
		Map<String, Object> parametros = new HashMap<String, Object>();
		StringBuilder filtro = new StringBuilder();
		
		filtro.append(" Empresa: ");
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if (itemEmpresa != null) {
			Empresa empresa = (Empresa)itemEmpresa.getValue();
			parametros.put("EMPRESA_ID", empresa.getEmpresaId());
			parametros.put("EMPRESA", empresa.getNombempresa());
			filtro.append(empresa.getNombempresa() + ";");
		} else {
			filtro.append(" Todas;");
		}
		
		filtro.append(" Linha: ");
		Comboitem itemLinha = cmbLinha.getSelectedItem();
		if (itemLinha != null) {
			Ruta linha = (Ruta)itemLinha.getValue();
			parametros.put("RUTA_ID", linha.getRutaId());
			parametros.put("RUTA", linha.getDescruta());
			filtro.append(linha.getDescruta() + ";");
		} else {
			filtro.append(" Todas;");
		}
		
		filtro.append(" Origem: ");
		Comboitem itemOrigem = cmbOrigem.getSelectedItem();
		if (itemOrigem != null) {
			Parada origem = (Parada)itemOrigem.getValue();
			parametros.put("PARADA_ID", origem.getParadaId());
			parametros.put("PARADA", origem.getDescparada());
			filtro.append(origem.getDescparada() + ";");
		} else {
			filtro.append(" Todas;");
		}
		
		Calendar dataFinal = Calendar.getInstance();
		dataFinal.setTime(datFinal.getValue());

		// The dates are passed as raw Date values. The consolidated report reads both of them to
		// build its range.
		parametros.put("DATA_INICIAL", datInicial.getValue());
		parametros.put("DATA_FINAL", datFinal.getValue());
		
		parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioDemandasController.window.title"));
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		
		filtro.append(" Tipo de Serviço: ");
		if (!todos.isChecked()) {
			if (normal.isChecked()) {
				parametros.put("TIPO_SERVICO", Integer.valueOf(normal.getValue()));
				filtro.append(" Normal;");
			} else {
				parametros.put("TIPO_SERVICO", Integer.valueOf(extra.getValue()));
				filtro.append(" Extra;");
			}
		} else {
			filtro.append(" Todos;");
		}
		
		SimpleDateFormat formatDate = new SimpleDateFormat("HH:mm");
		
		filtro.append(" Hora de Saída: ");
		// Each hour is stored on its own. Example: with only 08:00 set, the filter text shows "De
		// 08:00" and HORA_INICIAL is sent, but the consolidated report still uses the plain date
		// range, because it needs both hours.
		if (horaInicial.getValue() != null) {
			filtro.append("De ");
			filtro.append(formatDate.format(horaInicial.getValue()));
			parametros.put("HORA_INICIAL", horaInicial.getValue());
		}
		
		if (horaFinal.getValue() != null) {
			filtro.append(" à ");
			filtro.append(formatDate.format(horaFinal.getValue()));
			parametros.put("HORA_FINAL", horaFinal.getValue());
		}
		
		if (horaInicial.getValue() == null && horaFinal.getValue() == null) {
			filtro.append(" Todos;");	
		}
			
		parametros.put("FILTROS", filtro.toString());
		
		Relatorio relatorio = null;
		
		if (detalhado.isChecked()) {
			if (novoLayout)  {				
				// Only the new-layout detailed report receives the two checkbox states and
				// constanteDao.
				relatorio = new RelatorioDemandasDetalhadoNovoLayout(parametros, dataSourceRead.getConnection(), ckFiltrarGratuidadeCrianca.isChecked(), ckFiltrarVendaEmPe.isChecked(), constanteDao);
			} else {
				relatorio = new RelatorioDemandasDetalhado(parametros, dataSourceRead.getConnection());
			}
		} else if (diario.isChecked()) {
			relatorio = new RelatorioDemandasDiario(parametros, dataSourceRead.getConnection());
		} else {
			relatorio = new RelatorioDemandasConsolidado(parametros, dataSourceRead.getConnection());
		}
		
		// The viewer page is given the report under the key "relatorio".
		Map args = new HashMap();
		args.put("relatorio", relatorio);
		
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioDemandasController.window.title"), args, MODAL);
		
	}
	public Checkbox getCkFiltrarGratuidadeCrianca() {
		return ckFiltrarGratuidadeCrianca;
	}
	public void setCkFiltrarGratuidadeCrianca(Checkbox ckFiltrarGratuidadeCrianca) {
		this.ckFiltrarGratuidadeCrianca = ckFiltrarGratuidadeCrianca;
	}
	public Checkbox getCkFiltrarVendaEmPe() {
		return ckFiltrarVendaEmPe;
	}
	public void setCkFiltrarVendaEmPe(Checkbox ckFiltrarVendaEmPe) {
		this.ckFiltrarVendaEmPe = ckFiltrarVendaEmPe;
	}

}
