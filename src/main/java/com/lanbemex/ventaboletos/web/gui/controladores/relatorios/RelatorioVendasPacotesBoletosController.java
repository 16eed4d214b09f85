/*
 * Backs the filter screen of the package ticket sales report and turns the chosen filters into a
 * JasperReports parameter map. doAfterCompose loads the company and fare-type lists before handing
 * over to the superclass, then sets renderers on the stop-code and user combos. Clicking the
 * execute button gathers dates, combo selections and the status radio into one map. That map holds
 * both ids for filtering and labels for the header. gerarRelatorioVendaPacotesBoletos then adds
 * two compiled subreports and a connection, and the result opens in a modal window. The onSelect
 * handlers keep each stop's name combo and code combo pointing at the same Parada.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.TipoTarifaPacote;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasPacotesBoletos;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.TipoTarifaPacoteService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParadaCve;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxUsuario;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ComboitemRenderer;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Radio;

/**
 * Prototype scope makes each lookup yield a new instance, so the widget fields and lists below
 * belong to one screen.
 */
@Controller("relatorioVendasPacotesBoletosController")
@Scope("prototype")
public class RelatorioVendasPacotesBoletosController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	@Autowired
	private DataSource dataSourceRead;

	@Autowired
	private EmpresaService empresaService;

	@Autowired
	private TipoTarifaPacoteService tipoTarifaPacoteService;

	

	/**
	 * Filled in doAfterCompose and read through getLsEmpresa.
	 */
	private List<Empresa> lsEmpresa;

	private List<TipoTarifaPacote> lsTipoTarifaPacote;

	private Datebox dataVendaInicial;
	private Datebox dataVendaFinal;

	private Datebox dataPacoteInicial;
	private Datebox dataPacoteFinal;

	private MyComboboxEstandar cmbEmpresa;

	private MyComboboxEstandar cmbTipoTarifaPacote;
	
	/**
	 * Name and code combos come in pairs kept in step by the onSelect handlers. Only the name
	 * combos are read when building the parameters, so a pick made in a code combo reaches the
	 * report through that sync.
	 */
	private MyComboboxParada cmbParadaOrigem;
	private MyComboboxParadaCve cmbParadaOrigemCve;
	private MyComboboxParada cmbParadaDestino;
	private MyComboboxParadaCve cmbParadaDestinoCve;

	private MyComboboxUsuario cmbUsuario;

	private Radio rTodos;
	private Radio rVendidos;
	private Radio rCancelados;

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void doAfterCompose(Component comp) throws Exception {

		lsEmpresa = empresaService.obtenerTodosIncluindoEmpresaTodas();

		// The first entry is a sentinel with id -1 labelled TODAS. Picking it sends
		// tipoTarifaPacoteId -1 and label TODAS, whereas picking nothing sends no id and the label
		// Todas.
		lsTipoTarifaPacote = new ArrayList<TipoTarifaPacote>();
		lsTipoTarifaPacote.add(new TipoTarifaPacote(Integer.valueOf(-1), "TODAS"));
		lsTipoTarifaPacote.addAll(tipoTarifaPacoteService.obtenerTodos());
		
		// Nothing in this class assigns the widget fields, so the lists are built before this call
		// and the renderers are set only after it.
		super.doAfterCompose(comp);
		
		// Shows the stop code as label but stores the whole Parada as value, which the onSelect
		// handlers pass to the matching name combo.
		cmbParadaOrigemCve.setItemRenderer(new ComboitemRenderer() {
			public void render(Comboitem cmbtm, Object o) throws Exception {
				Parada parada = (Parada) o;
				cmbtm.setLabel(parada.getCveparada());
				cmbtm.setValue(parada);
			}
		});
		
		cmbParadaDestinoCve.setItemRenderer(new ComboitemRenderer() {
			public void render(Comboitem cmbtm, Object o) throws Exception {
				Parada parada = (Parada) o;
				cmbtm.setLabel(parada.getCveparada());
				cmbtm.setValue(parada);
			}
		});

		
		cmbUsuario.setItemRenderer(new ComboitemRenderer() {
			public void render(Comboitem cmbtm, Object o) throws Exception {
				Usuario usuario = (Usuario) o;
				cmbtm.setLabel(usuario.getNombusuario());
				cmbtm.setValue(usuario);
			}
		});
		

	}

	@SuppressWarnings("unchecked")
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {

		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

		Date dataVendaDe = dataVendaInicial.getValue();
		Date dataVendaAte = dataVendaFinal.getValue();

		
		Date dataPacoteDe = dataPacoteInicial.getValue();
		Date dataPacoteAte = dataPacoteFinal.getValue();
		
		Map<String, Object> parametros = new HashMap<String, Object>();

		String periodoVenda = "";
		String periodoPacote = "";
		
		// Each date is formatted as dd/MM/yyyy both for the query parameters and for the period
		// header. A start date alone gives the date plus a trailing space. An end date alone gives
		// the lb.ate label, a space and the date. Both together give start, space, label, space,
		// end.
		if (dataVendaDe != null) {
			parametros.put("fecVendaInicio", sdf.format(dataVendaDe));
			periodoVenda += parametros.get("fecVendaInicio") + " ";
		}
			
		if (dataVendaAte != null) {
			parametros.put("fecVendaFinal", sdf.format(dataVendaAte));
			periodoVenda += Labels.getLabel("lb.ate") + " "  + parametros.get("fecVendaFinal");
		}

		if (dataPacoteDe != null) {
			parametros.put("fecPacoteInicio", sdf.format(dataPacoteDe));
			periodoPacote += parametros.get("fecPacoteInicio") + " ";
		}
			
		if (dataPacoteAte != null) {
			parametros.put("fecPacoteFinal", sdf.format(dataPacoteAte));
			periodoPacote += Labels.getLabel("lb.ate") + " "  + parametros.get("fecPacoteFinal");
		}

		parametros.put("periodoVenda", StringUtils.isNotBlank(periodoVenda)?periodoVenda:"Todos");
		parametros.put("periodoPacote", StringUtils.isNotBlank(periodoPacote)?periodoPacote:"Todos");
		
		Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
		String empresaId = null;
		
		// Without a selected company the label is an empty string and empresaId is put as null;
		// with one, the id goes in as a String.
		parametros.put("empresa", "");
		if(cbiEmpresa != null){

			Empresa empresa = (Empresa) cbiEmpresa.getValue();
			empresaId = empresa.getEmpresaId().toString();
			parametros.put("empresa", empresa.getNombempresa());
			
		}
		
		parametros.put("empresaId", empresaId);
		
		// Unlike empresaId, the keys origenId, destinoId, usuarioId and tipoTarifaPacoteId are
		// only put when something is selected, so otherwise the key is absent rather than null.
		parametros.put("origem", "Todas");
		Comboitem cbiOrigem = cmbParadaOrigem.getSelectedItem();
		if(cbiOrigem != null){

			Parada origem = (Parada) cbiOrigem.getValue();
			parametros.put("origenId", origem.getParadaId());
			parametros.put("origem", origem.getDescparada());
		}
		
		parametros.put("destino", "Todos");
		
		Comboitem cbiDestino = cmbParadaDestino.getSelectedItem();
		if(cbiDestino != null){
			
			Parada destino = (Parada) cbiDestino.getValue();
			parametros.put("destinoId", destino.getParadaId());
			parametros.put("destino", destino.getDescparada());
		}
		
		parametros.put("usuario", "Todos");
		
		Comboitem cbiUsuario = cmbUsuario.getSelectedItem();
		if(cbiUsuario != null){
			
			Usuario usuario = (Usuario) cbiUsuario.getValue();
			parametros.put("usuarioId", usuario.getUsuarioId());
			parametros.put("usuario", usuario.getNombUsuarioCompleto());
		}
		
		parametros.put("tipoTarifaPacote", "Todas");
		
		Comboitem cbiTipoTarifaPacote = cmbTipoTarifaPacote.getSelectedItem();
		if(cbiTipoTarifaPacote != null){
			TipoTarifaPacote tipoTarifaPacote = (TipoTarifaPacote) cbiTipoTarifaPacote.getValue();
			parametros.put("tipoTarifaPacoteId", tipoTarifaPacote.getTipotarifapacoteId());
			parametros.put("tipoTarifaPacote", tipoTarifaPacote.getDesctipotarifa());
		}
		
		parametros.put("situacaoBilhete", "Todos");
		if(rVendidos.isChecked()){
			parametros.put("situacaoBilhete",  "Vendidos");
			parametros.put("situacaoBilheteId",  RelatorioVendasPacotesBoletos.VENDIDOS);
		}
		else if(rCancelados.isChecked()){
			parametros.put("situacaoBilhete",  "Cancelados");
			parametros.put("situacaoBilheteId",  RelatorioVendasPacotesBoletos.CANCELADOS);
		}
		
		// The report is built before the window opens, so an exception while loading templates or
		// getting the connection leaves no window open.
		Relatorio relatorio = gerarRelatorioVendaPacotesBoletos(parametros);

		Map<String, Object> args = new HashMap<String, Object>();
		args.put("relatorio", relatorio);

		super.openWindow("/component/reportView.zul", Labels.getLabel("relatorioVendasPacotesBoletosController.window.title"), args, MODAL);

	}

	/**
	 * Reloads both compiled subreports from the classpath on every call and stores them in the
	 * caller's map under subreporte and subreporteTotais, alongside the names passed to the report
	 * constructor.
	 */
	private Relatorio gerarRelatorioVendaPacotesBoletos(Map<String, Object> parametros) throws SQLException, Exception {

		JasperReport subRelatorioVendasPacotesBoletosItens = (JasperReport) JRLoader.loadObject(this.getClass().getResourceAsStream("/com/lanbemex/ventaboletos/relatorios/templates/RelatorioVendasPacotesBoletosItem.jasper"));
		parametros.put("subreporte", subRelatorioVendasPacotesBoletosItens);
		
		
		JasperReport subRelatorioVendasPacotesBoletosItensTotais = (JasperReport) JRLoader.loadObject(this.getClass().getResourceAsStream("/com/lanbemex/ventaboletos/relatorios/templates/RelatorioVendasPacotesBoletosItemTotais.jasper"));
		parametros.put("subreporteTotais", subRelatorioVendasPacotesBoletosItensTotais);
		
		
		// A new connection is taken from the read DataSource for each report and handed to it;
		// this method does not close it.
		return new RelatorioVendasPacotesBoletos(parametros, dataSourceRead.getConnection(), "RelatorioVendasPacotesBoletosItem","RelatorioVendasPacotesBoletosItemTotais");
		
	}
	
	/**
	 * Copies a pick in the origin code combo to the origin name combo; the null check skips the
	 * case where the selection was cleared. The three handlers below mirror this for the other
	 * combos.
	 */
	public void onSelect$cmbParadaOrigemCve(Event ev) {
		
		if(cmbParadaOrigemCve.getSelectedItem() != null){
			cmbParadaOrigem.setComboItemByParada((Parada) cmbParadaOrigemCve.getSelectedItem().getValue());
		}
	}
	
	public void onSelect$cmbParadaOrigem(Event ev) {
		
		if(cmbParadaOrigem.getSelectedItem() != null){
			cmbParadaOrigemCve.setComboItemByParada((Parada) cmbParadaOrigem.getSelectedItem().getValue());
		}
	}
	
	public void onSelect$cmbParadaDestinoCve(Event ev) {
		
		if(cmbParadaDestinoCve.getSelectedItem() != null){
			cmbParadaDestino.setComboItemByParada((Parada) cmbParadaDestinoCve.getSelectedItem().getValue());
		}
	}
	
	public void onSelect$cmbParadaDestino(Event ev) {
		
		if(cmbParadaDestino.getSelectedItem() != null){
			cmbParadaDestinoCve.setComboItemByParada((Parada) cmbParadaDestino.getSelectedItem().getValue());
		}
	}

	public List<TipoTarifaPacote> getLsTipoTarifaPacote() {
		return lsTipoTarifaPacote;
	}

	public void setLsTipoTarifaPacote(List<TipoTarifaPacote> lsTipoTarifaPacote) {
		this.lsTipoTarifaPacote = lsTipoTarifaPacote;
	}

}
