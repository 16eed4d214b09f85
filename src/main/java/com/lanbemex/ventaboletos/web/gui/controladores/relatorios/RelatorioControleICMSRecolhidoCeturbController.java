/*
 * Prototype-scoped ZK composer that gathers report filters from date boxes and combos and opens
 * the RelatorioControleICMSRecolhidoCeturb report in a modal viewer. doAfterCompose loads every
 * route, company, route group and payment form before the superclass call, so the list getters
 * already return data while the page is composed. A click on btnExecutarRelatorio runs
 * executarRelatorio. That method fills a parameter map and a readable filter text, builds the
 * report over a connection from dataSourceRead, and passes the report as "relatorio" to
 * /component/reportView.zul.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.GrupoRuta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioControleICMSRecolhidoCeturb;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.FormaPagoService;
import com.lanbemex.ventaboletos.service.GrupoRutaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Radio;

@Controller("relatorioControleICMSRecolhidoCeturbController")
@Scope(value = "prototype")

public class RelatorioControleICMSRecolhidoCeturbController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;



	@Autowired
	private DataSource dataSourceRead;

	@Autowired
	private EmpresaService empresaService;

	@Autowired
	private RutaService rutaService;

	@Autowired
	private GrupoRutaService grupoRutaService;
	/**
	 * Option lists filled once in doAfterCompose and exposed through getters for the page's
	 * combos.
	 */
	private List<Ruta> lsRuta;
	private List<Empresa> lsEmpresa;
	private List<GrupoRuta> lsGrupoRuta;
	private List<FormaPago> lsFormaPago;
	
	/**
	 * Period bounds; the start goes in as entered, while the end goes through DateUtil.fimFecha
	 * before becoming DATA_FINAL.
	 */
	private Datebox fecCorridaIni;
	private Datebox fecCorridaFin;

	/**
	 * Filter combos wired from the page; each Comboitem holds the matching entity as its value,
	 * which executarRelatorio casts back to Ruta, Empresa, GrupoRuta or FormaPago.
	 */
	private MyComboboxEstandar cmbRuta;
	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxEstandar cmbGrupoRuta;
	private Combobox cmbFormaPago;

	/**
	 * rdSequencia picks how kilometres are summed: checked sends SEQUENCIA, otherwise COMBINACAO.
	 */
	private Radio rdAnalitico;
	private Radio rdSequencia;

	private Checkbox chcSumarizar;
	private Checkbox chcSimplificadoSumarizado;

	private static String CONSTANTE_GRATUIDADE_CRIANCA;
	
	@Autowired
	private FormaPagoService formaPagoService;


	/**
	 * ZK forwards clicks on the component with id btnExecutarRelatorio here by naming convention.
	 */
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}

	private void executarRelatorio() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		StringBuilder filtro = new StringBuilder();
		parametros.put("DATA_INICIAL", this.fecCorridaIni.getValue());
		parametros.put("DATA_FINAL", DateUtil.fimFecha(this.fecCorridaFin.getValue()));
		parametros.put("NOME_RELATORIO", Labels.getLabel(
				"relatorioDadosConsolidadosCeturbController.window.title"));
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		parametros.put("NOME_USUARIO", UsuarioLogado.getUsuarioLogado().getNombusuario());
		// CRIANCA_ID carries the stored value of the GRATUIDADE_CRIANCA constant, read again on
		// every run.
		parametros.put("CRIANCA_ID", buscarConstante("GRATUIDADE_CRIANCA"));

		Comboitem itemRuta = this.cmbRuta.getSelectedItem();


		filtro.append("Linha: ");
		if (itemRuta != null) {
			Ruta ruta = (Ruta) itemRuta.getValue();
			parametros.put("RUTA_ID", ruta.getRutaId());
			filtro.append(ruta.getDescruta()+ ";");
		} else {
			filtro.append("Todas;");
		}
		Comboitem itemGrupoRuta = this.cmbGrupoRuta.getSelectedItem();

		filtro.append("Grupo de Linha: ");
		if (itemGrupoRuta != null) {
			GrupoRuta grupoRuta = (GrupoRuta) itemGrupoRuta.getValue();
			parametros.put("GRUPORUTA_ID", grupoRuta.getGrupoRutaId());
			filtro.append(grupoRuta.getDescGrupo());
		} else {
			filtro.append("Todos;");
		}
		Comboitem itemEmpresa = this.cmbEmpresa.getSelectedItem();
		if (itemEmpresa != null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			parametros.put("EMPRESA_ID", empresa.getEmpresaId());
			parametros.put("EMPRESA", empresa.getNombempresa());
			filtro.append(" EMPRESA: " + empresa.getNombempresa());
		}
		// Everything below, including opening the report, sits inside this branch, so a run with
		// no payment form selected builds the map and returns without showing anything.
		Comboitem itemFormaPago = this.cmbFormaPago.getSelectedItem();
		if (itemFormaPago != null) {
			FormaPago formaPago = (FormaPago) itemFormaPago.getValue();
			parametros.put("FORMAPAGO_ID", formaPago.getFormapagoId());
			parametros.put("FORMA PAGAMENTO", formaPago.getDescpago());
			filtro.append("FORMA PAGAMENTO: " + formaPago.getDescpago());
		
			SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
			
			filtro.append(" DATA: " + df.format(new Date()));
			parametros.put("DATA", new Date());
			parametros.put("SOMAR_KM_RODADOS_POR", rdSequencia.isChecked() ? "SEQUENCIA" : "COMBINACAO");
			parametros.put("FILTROS", filtro.toString());


			String tituloRelatorio = "relatorioDadosConsolidadosCeturbController.window.title";

			// The report gets the map and a connection opened here; the viewer window reads it
			// back under the "relatorio" key.
			Relatorio relatorio = new RelatorioControleICMSRecolhidoCeturb(parametros, this.dataSourceRead.getConnection());
			Map<String, Object> args = new HashMap();
			args.put("relatorio", relatorio);
			// The same label key titles both the window and the NOME_RELATORIO parameter.
			openWindow("/component/reportView.zul", Labels.getLabel(tituloRelatorio), args, MODAL);
		} 
		 


	}

	/**
	 * Lists are loaded before super.doAfterCompose so the composed page finds them filled; each
	 * visit reloads all four from the services.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		setLsRuta(this.rutaService.obtenerTodos());
		this.lsEmpresa = this.empresaService.obtenerTodos();
		this.lsGrupoRuta = this.grupoRutaService.obtenerTodos();
		this.lsFormaPago = this.formaPagoService.obtenerTodos();
		super.doAfterCompose(comp);

	}

	/**
	 * Looks up constanteService from the application context on each call and returns the value
	 * stored under the given constant name.
	 */
	private String buscarConstante(String nomeConstante) {
		ConstanteService constanteService = (ConstanteService)AppContext.getApplicationContext().getBean("constanteService");
		return constanteService.buscarPorNomeConstante(nomeConstante).getValorconstante();
	}

	public List<Ruta> getLsRuta() {
		return lsRuta;
	}

	public void setLsRuta(List<Ruta> lsRuta) {
		this.lsRuta = lsRuta;
	}

	public MyComboboxEstandar getCmbRuta() {
		return cmbRuta;
	}

	public void setCmbRuta(MyComboboxEstandar cmbRuta) {
		this.cmbRuta = cmbRuta;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<GrupoRuta> getLsGrupoRuta() {
		return lsGrupoRuta;
	}

	public void setLsGrupoRuta(List<GrupoRuta> lsGrupoRuta) {
		this.lsGrupoRuta = lsGrupoRuta;
	}

	public Checkbox getChcSimplificadoSumarizado() {
		return chcSimplificadoSumarizado;
	}

	public void setChcSimplificadoSumarizado(Checkbox chcSimplificadoSumarizado) {
		this.chcSimplificadoSumarizado = chcSimplificadoSumarizado;
	}

	public List<FormaPago> getLsFormaPago() {
		return lsFormaPago;
	}

	public void setLsFormaPago(List<FormaPago> lsFormaPago) {
		this.lsFormaPago = lsFormaPago;
	}

}
