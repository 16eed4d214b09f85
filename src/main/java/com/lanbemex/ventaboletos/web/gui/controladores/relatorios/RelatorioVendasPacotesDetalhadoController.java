/*
 * Backs the filter screen of the detailed package sales report and builds its JasperReports
 * parameter map. doAfterCompose prepends an id -1 sentinel to the company, package and fare-type
 * lists before the superclass runs, then sets renderers on the stop-code and user combos. The
 * execute handler collects dates, combo selections, the package status radio and the voucher or
 * credit-note text into the map. It then adds one compiled subreport and a read connection, and
 * opens the report in a modal window. Unlike the ticket report controller, dates go in as Date
 * objects and no period label is built.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Pacote;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.TipoTarifaPacote;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.enums.SituacaoVendaPacote;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasPacotesDetalhado;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.PacoteService;
import com.lanbemex.ventaboletos.service.TipoTarifaPacoteService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParadaCve;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxUsuario;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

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
 * Prototype scope gives each lookup its own instance, so widget fields and lists are per screen.
 */
@Controller("relatorioVendasPacotesDetalhadoController")
@Scope("prototype")
public class RelatorioVendasPacotesDetalhadoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	@Autowired
	private DataSource dataSourceRead;

	@Autowired
	private EmpresaService empresaService;

	@Autowired
	private PacoteService pacoteService;

	@Autowired
	private TipoTarifaPacoteService tipoTarifaPacoteService;
	

	/**
	 * Read through getLsEmpresa. It is built here with its own TODAS sentinel, not via
	 * obtenerTodosIncluindoEmpresaTodas as in the ticket report controller.
	 */
	private List<Empresa> lsEmpresa;

	private List<Pacote> lsPacote;

	private List<TipoTarifaPacote> lsTipoTarifaPacote;

	private Datebox dataPacoteInicial;
	private Datebox dataPacoteFinal;

	private Datebox dataVendaInicial;
	private Datebox dataVendaFinal;

	private MyComboboxEstandar cmbEmpresa;

	private MyComboboxEstandar cmbPacote;

	private MyComboboxEstandar cmbTipoTarifaPacote;

	/**
	 * Optional voucher or credit-note filter; blank input is sent as an empty string.
	 */
	private MyTextbox txtVoucherNotaCredito;
	
	private MyComboboxParada cmbParadaOrigem;
	private MyComboboxParadaCve cmbParadaOrigemCve;
	private MyComboboxParada cmbParadaDestino;
	private MyComboboxParadaCve cmbParadaDestinoCve;

	private MyComboboxUsuario cmbUsuario;

	private Radio rPagos;
	private Radio rReservados;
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

		// Each list starts with a sentinel of id -1. Picking the TODAS company sends empresaId
		// "-1" and label TODAS, while picking nothing sends empresaId null with the same label, so
		// the two cases differ only in the id.
		lsEmpresa = new ArrayList<Empresa>();
		lsEmpresa.add(new Empresa(Integer.valueOf(-1), "TODAS"));
		lsEmpresa.addAll(empresaService.obtenerTodos());
		
		lsPacote = new ArrayList<Pacote>();
		lsPacote.add(new Pacote(Integer.valueOf(-1), "TODOS"));
		lsPacote.addAll(pacoteService.obtenerTodos());
		
		lsTipoTarifaPacote = new ArrayList<TipoTarifaPacote>();
		lsTipoTarifaPacote.add(new TipoTarifaPacote(Integer.valueOf(-1), "TODAS"));
		lsTipoTarifaPacote.addAll(tipoTarifaPacoteService.obtenerTodos());
		
		// The widget fields are only touched after this call, because nothing in this class
		// assigns them.
		super.doAfterCompose(comp);
		
		// Stop-code combos show getCveparada while keeping the Parada as value. The user combo
		// shows the short user name, though the report header gets the full name.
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

		txtVoucherNotaCredito.getValue();

		Map<String, Object> parametros = new HashMap<String, Object>();

		Date dataPacoteDe = dataPacoteInicial.getValue();
		Date dataPacoteAte = dataPacoteFinal.getValue();
		
		Date dataVendaDe = dataVendaInicial.getValue();
		Date dataVendaAte = dataVendaFinal.getValue();
		
		// Dates go into the map as Date objects, and each key is set only when its box has a
		// value, so an empty box leaves the key absent.
		if (dataPacoteDe != null) {
			parametros.put("fecPacoteInicio", dataPacoteDe);
		}
			
		if (dataPacoteAte != null) {
			parametros.put("fecPacoteFinal", dataPacoteAte);
		}
		
		if (dataVendaDe != null) {
			parametros.put("fecVendaInicio", dataVendaDe);
		}
			
		if (dataVendaAte != null) {
			parametros.put("fecVendaFinal", dataVendaAte);
		}
		
		Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
		String empresaId = null;
		
		parametros.put("empresa", "TODAS");
		if(cbiEmpresa != null){

			Empresa empresa = (Empresa) cbiEmpresa.getValue();
			empresaId = empresa.getEmpresaId().toString();
			parametros.put("empresa", empresa.getNombempresa());
			
		}
		
		parametros.put("empresaId", empresaId);
		
		Comboitem cbiPacote = cmbPacote.getSelectedItem();
		String pacoteId = null;
		
		parametros.put("nompacote", "TODOS");
		if(cbiPacote != null){

			Pacote pacote = (Pacote) cbiPacote.getValue();
			pacoteId = pacote.getPacoteId().toString();
			parametros.put("nompacote", pacote.getNompacote());
			
		}
		
		parametros.put("pacoteId", pacoteId);
		
		// Origin, destination, user and fare-type ids are only put when selected. The label keys
		// always get a default first, so the header never lacks them.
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
		
		parametros.put("situacaoPacote", "Todos");
		// The ids are SituacaoVendaPacote constants; the first checked radio in this order wins.
		if(rPagos.isChecked()){
			parametros.put("situacaoPacote",  "Pagos");
			parametros.put("situacaoPacoteId",  SituacaoVendaPacote.PAGO);
		}
		else if(rReservados.isChecked()){
			parametros.put("situacaoPacote",  "Reservados");
			parametros.put("situacaoPacoteId",  SituacaoVendaPacote.RESERVA);
		}
		else if(rCancelados.isChecked()){
			parametros.put("situacaoPacote",  "Cancelados");
			parametros.put("situacaoPacoteId",  SituacaoVendaPacote.CANCELADO);
		}
		
		// isNotBlank keeps whitespace-only input out, leaving the empty default; other input is
		// passed as typed, untrimmed.
		parametros.put("voucherNotaCredito",  "");
		
		if (StringUtils.isNotBlank(txtVoucherNotaCredito.getValue())){
			parametros.put("voucherNotaCredito",  txtVoucherNotaCredito.getValue());
		}
		
		// The compiled item subreport is loaded from the classpath on each click and passed both
		// in the map under subreporte and by name to the report.
		JasperReport subRelatorioVendasPacotesDetalhadoItens = (JasperReport) JRLoader.loadObject(this.getClass().getResourceAsStream("/com/lanbemex/ventaboletos/relatorios/templates/RelatorioVendasPacotesDetalhadoItem.jasper"));
		parametros.put("subreporte", subRelatorioVendasPacotesDetalhadoItens);
		
		// Takes a fresh connection from the read DataSource; it is handed to the report and not
		// closed here. Any failure up to this point throws before the window opens.
		Relatorio relatorio = new RelatorioVendasPacotesDetalhado(parametros, dataSourceRead.getConnection(), "RelatorioVendasPacotesDetalhadoItem");


		Map<String, Object> args = new HashMap<String, Object>();
		args.put("relatorio", relatorio);

		super.openWindow("/component/reportView.zul", Labels.getLabel("relatorioVendasPacotesDetalhadoController.window.title"), args, MODAL);

	}


	public List<Pacote> getLsPacote() {
		return lsPacote;
	}


	public void setLsPacote(List<Pacote> lsPacote) {
		this.lsPacote = lsPacote;
	}


	public List<TipoTarifaPacote> getLsTipoTarifaPacote() {
		return lsTipoTarifaPacote;
	}


	public void setLsTipoTarifaPacote(List<TipoTarifaPacote> lsTipoTarifaPacote) {
		this.lsTipoTarifaPacote = lsTipoTarifaPacote;
	}

}
