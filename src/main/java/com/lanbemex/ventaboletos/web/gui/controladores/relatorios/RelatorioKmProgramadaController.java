/*
 * Builds the programmed-km report from a ZK page, filtered by a date range and an optional route
 * and company. executarRelatorio turns the dates into dd/MM/yyyy strings. It adds ids only for the
 * filters that were chosen and writes a readable summary of the filters into FILTROS. The report
 * gets a read connection and ConstanteService and opens in a modal window. doAfterCompose loads
 * the route, company and route-group lists before the superclass composes the page.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.GrupoRuta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioKmProgramada;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.GrupoRutaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.text.SimpleDateFormat;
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
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;

@Controller("relatorioKmProgramadaController")
@Scope("prototype")
public class RelatorioKmProgramadaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private DataSource dataSourceRead;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private RutaService rutaService;
	@Autowired
	private GrupoRutaService grupoRutaService;
	
	@Autowired
	private ConstanteService constanteService;
	
	/**
	 * Filled in doAfterCompose before super.doAfterCompose runs, and exposed through getters.
	 */
	private List<Ruta> lsRuta;
	private List<Empresa> lsEmpresa;
	private List<GrupoRuta> lsGrupoRuta;
	
	private Datebox fecCorridaIni;
	private Datebox fecCorridaFin;
	private MyComboboxEstandar cmbRuta;
	private MyComboboxEstandar cmbEmpresa;

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}		
	
	/**
	 * Exceptions are not caught here, so they pass up through the button handler.
	 */
	private void executarRelatorio()throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		StringBuilder filtro = new StringBuilder();
		// The dates reach the report as formatted text, not as date objects.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		parametros.put("DATA_INICIAL",sdf.format(fecCorridaIni.getValue()));
		parametros.put("DATA_FINAL",sdf.format(fecCorridaFin.getValue()));
		parametros.put("NOME_RELATORIO",Labels.getLabel("relatorioResumoLinhasController.window.title"));
		parametros.put("USUARIO",UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		
		// RUTA_ID is put only when a route is chosen, and is otherwise absent from the map.
		// EMPRESA_ID, by contrast, is put as null when no company is chosen.
		Comboitem itemRuta = cmbRuta.getSelectedItem();
		filtro.append("Linha: ");
		if (itemRuta != null) {
			Ruta ruta = ((Ruta) itemRuta.getValue());
			parametros.put("RUTA_ID", ruta.getRutaId());
			filtro.append(ruta.getDescruta() + ";");
		} else {
			filtro.append("Todas;");
		}

		// With route description R and company name N, FILTROS reads "Linha: R; Empresa: N", with
		// no trailing semicolon. With neither chosen, it reads "Linha: Todas; Empresa: Todas;".
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		filtro.append(" Empresa: ");
		if (itemEmpresa != null) {
			Empresa empresa = ((Empresa) itemEmpresa.getValue());
			parametros.put("EMPRESA_ID", empresa.getEmpresaId());
			parametros.put("EMPRESA", empresa.getNombempresa());

			filtro.append(empresa.getNombempresa());
		} else {
			parametros.put("EMPRESA_ID", null);
			filtro.append("Todas;");
		}
				
		
		parametros.put("FILTROS", filtro.toString());
		
		// The connection is passed to the report and is not closed in this method.
		Relatorio relatorio = new RelatorioKmProgramada(parametros,
				dataSourceRead.getConnection(), constanteService);

		Map args = new HashMap();
		args.put("relatorio", relatorio);

		openWindow("/component/reportView.zul", Labels
				.getLabel("relatorioKmProgramadaController.window.title"),
				args, MODAL);		
	}
	
	/**
	 * Loads the lists before calling super, so they are already set when the superclass composes
	 * the page.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		this.setLsRuta(this.rutaService.obtenerTodos());
		lsEmpresa = this.empresaService.obtenerTodos();
		lsGrupoRuta = this.grupoRutaService.obtenerTodos();
		super.doAfterCompose(comp);
		
	}

	public List<Ruta> getLsRuta() {
		return lsRuta;
	}

	public void setLsRuta(List<Ruta> lsRuta) {
		this.lsRuta = lsRuta;
	}

	/**
	 * Accessors for the route combobox, which executarRelatorio reads for the RUTA_ID filter.
	 */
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
	
}
