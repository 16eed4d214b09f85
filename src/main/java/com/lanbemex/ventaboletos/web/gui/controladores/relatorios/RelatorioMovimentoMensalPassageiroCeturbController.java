/*
 * Drives a ZK screen that runs a monthly passenger-movement report. On composition it loads every
 * company and the routes returned for orgao concedente ID 10. Either run button then reads the two
 * date boxes and the route and company combos, packs them into a string-keyed parameter map, and
 * opens a modal report-view window with a report built over a new read connection. Prototype scope
 * gives each screen its own controller, lists and widgets.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioMovimentoMensalPassageiroCeturb;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.sql.SQLException;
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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;

@Controller("relatorioMovimentoMensalPassageiroCeturbController")
@Scope("prototype")
public class RelatorioMovimentoMensalPassageiroCeturbController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	/**
	 * Source of the connection handed to each report; a new connection is taken on every run.
	 */
	@Autowired
	private DataSource dataSourceRead;

	@Autowired
	private EmpresaService empresaService;

	@Autowired
	private RutaService rutaService;

	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;

	/**
	 * Filled once in doAfterCompose; it also supplies every company ID when no company is picked.
	 */
	private List<Empresa> lsEmpresa;
	private List<Ruta> lsLinhas;

	/**
	 * Widget fields are wired by the ZK composer from components of the same id; both dates must
	 * hold a value when a report runs.
	 */
	private Datebox datInicial;
	private Datebox datFinal;

	private MyComboboxEstandar cmbLinha;

	private Combobox cmbEmpresa;

	public RelatorioMovimentoMensalPassageiroCeturbController() {
		super();
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Both lists are loaded before delegating to the parent composer. The route query passes a
		// null company, so it is not narrowed by company.
		lsEmpresa = empresaService.obtenerTodos();
		lsLinhas = rutaService.buscarRutasPorEmpresaOrgaoConcedente(null, orgaoConcedenteService.obtenerID(10));
		super.doAfterCompose(comp);
	}

	/**
	 * Both buttons call the same routine with different numbers; the parameter map they produce is
	 * identical.
	 */
	public void onClick$btnExecutarRelatorio(Event ev) throws InterruptedException, Exception {
		executarRelatorio(1);
	}

	public void onClick$btnExecutarRelatorioNovoLayout(Event ev) throws InterruptedException, Exception {
		executarRelatorio(2);
	}

	private void executarRelatorio(int tipo) throws SQLException, Exception {

		// Dates go to the report as dd/MM/yyyy strings, for example 05/03/2024, not as Date
		// objects.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

		Date dataDe = datInicial.getValue();
		Date dataAte = datFinal.getValue();

		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_DE", sdf.format(dataDe));
		parametros.put("DATA_ATE", sdf.format(dataAte));

		Ruta ruta;
		// With no route selected, no route keys are added at all. A route whose ID is -1 adds only
		// the description "Todas". Any other route adds its number, description, seat count and
		// service class.
		if (cmbLinha.getSelectedItem() != null) {
			ruta = (Ruta) cmbLinha.getSelectedItem().getValue();
			if (!ruta.getRutaId().equals(-1)) {
				ruta = (Ruta) cmbLinha.getSelectedItem().getValue();
				parametros.put("LINHAS", ruta.getNumRuta());
				parametros.put("DESC_LINHAS_SELECIONADAS", ruta.getDescruta());

				// A null seat count becomes an empty string, so the key is always present for a
				// real route.
				parametros.put("CANTASIENTOS", ruta.getCantAsientos() != null ? ruta.getCantAsientos().toString() : "");
				parametros.put("CLASE_SERVICIO", ruta.getClaseServicio().getDescclase());
			} else {
				parametros.put("DESC_LINHAS_SELECIONADAS", "Todas");
			}
		}

		String empresaId = "";
		Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
		Empresa empresa = null;
		String empresaDesc = "";
		// A selected company gives its own ID and name. Otherwise the IDs are a comma list that
		// starts with 0, such as "0,3,7" for companies 3 and 7, and the company name stays empty.
		if (cbiEmpresa != null) {
			empresa = (Empresa) cbiEmpresa.getValue();
			empresaId = empresa.getEmpresaId().toString();
			empresaDesc = empresa.getNombempresa();
		} else {
			empresaId = "0";
			for (int i = 0; i < lsEmpresa.size(); i++) {
				empresa = lsEmpresa.get(i);
				empresaId += "," + empresa.getEmpresaId();
			}
		}

		parametros.put("EMPRESA", empresaDesc);
		parametros.put("EMPRESA_IDS", empresaId);

		Relatorio relatorio = null;
		Map<String, Object> args = new HashMap<String, Object>();

		// The report receives the parameters and a connection taken here. The connection is not
		// closed in this method.
		relatorio = new RelatorioMovimentoMensalPassageiroCeturb(parametros,
				dataSourceRead.getConnection());
		// The report view reads the report from the argument key "relatorio".
		args.put("relatorio", relatorio);

		openWindow("/component/reportView.zul",
				Labels.getLabel(
						"indexController.mniRelatorioQuadroDemonstrativoMovimentoPassageiros.label"),
				args, MODAL);
	}

	/**
	 * Plain accessors for the injected services, loaded lists and wired widgets.
	 */
	public DataSource getDataSourceRead() {
		return dataSourceRead;
	}

	public void setDataSourceRead(DataSource dataSourceRead) {
		this.dataSourceRead = dataSourceRead;
	}

	public EmpresaService getEmpresaService() {
		return empresaService;
	}

	public void setEmpresaService(EmpresaService empresaService) {
		this.empresaService = empresaService;
	}

	public RutaService getRutaService() {
		return rutaService;
	}

	public void setRutaService(RutaService rutaService) {
		this.rutaService = rutaService;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<Ruta> getLsLinhas() {
		return lsLinhas;
	}

	public void setLsLinhas(List<Ruta> lsLinhas) {
		this.lsLinhas = lsLinhas;
	}

	public Datebox getDatInicial() {
		return datInicial;
	}

	public void setDatInicial(Datebox datInicial) {
		this.datInicial = datInicial;
	}

	public Datebox getDatFinal() {
		return datFinal;
	}

	public void setDatFinal(Datebox datFinal) {
		this.datFinal = datFinal;
	}

	public MyComboboxEstandar getCmbLinha() {
		return cmbLinha;
	}

	public void setCmbLinha(MyComboboxEstandar cmbLinha) {
		this.cmbLinha = cmbLinha;
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

}
