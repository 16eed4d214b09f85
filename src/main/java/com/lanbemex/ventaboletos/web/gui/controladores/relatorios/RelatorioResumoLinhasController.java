/*
 * Backs a ZK report page for a per-line summary. On composition it loads all routes, companies and
 * route groups for the page's combo boxes. When the execute button is clicked, it reads the date
 * range, the optional route, route group and company, and the radio and checkbox choices into a
 * parameter map and a readable filter string. One of four report classes is built from that map
 * and a connection from dataSourceRead, and the result is shown in a modal report viewer. The
 * controller is prototype-scoped, so each page gets its own instance and field state.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.GrupoRuta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioResumoLinhas;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioResumoLinhasAnalitico;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioResumoLinhasAnaliticoSimplificadoSumarizado;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioResumoLinhasAnaliticoSumarizado;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.EmpresaService;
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
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Radio;

@Controller("relatorioResumoLinhasController")
@Scope("prototype")
public class RelatorioResumoLinhasController extends MyGenericForwardComposer{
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
	 * Full lists of routes, companies and route groups, filled in doAfterCompose and read by the
	 * page through the getters.
	 */
	private List<Ruta> lsRuta;
	private List<Empresa> lsEmpresa;
	private List<GrupoRuta> lsGrupoRuta;

	// FILTROS
	private Datebox fecCorridaIni;
	private Datebox fecCorridaFin;
	private MyComboboxEstandar cmbRuta;
	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxEstandar cmbGrupoRuta;
	private Radio rdAnalitico, rdSequencia;
	private Checkbox chcSumarizar, chcSimplificadoSumarizado;
	
	// CONSTANTES
	private static String CONSTANTE_GRATUIDADE_CRIANCA;
	
	/**
	 * Handler bound by the composer's onClick$ naming convention to the component with id
	 * btnExecutarRelatorio.
	 */
	public void onClick$btnExecutarRelatorio(Event ev)throws Exception {
		executarRelatorio();
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void executarRelatorio() throws Exception {
		// Map usado para passar parametros ao relatorio
		Map<String, Object> parametros = new HashMap<String, Object>();
		
		StringBuilder filtro = new StringBuilder();
		
		// Informando parâmetros do relatorio
		parametros.put("DATA_INICIAL", fecCorridaIni.getValue());
		// The final date goes through DateUtil.fimFecha, while the initial date is passed exactly
		// as picked.
		parametros.put("DATA_FINAL", DateUtil.fimFecha(fecCorridaFin.getValue()));
		parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioResumoLinhasController.window.title"));
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		parametros.put("NOME_USUARIO", UsuarioLogado.getUsuarioLogado().getNombusuario());
		// The id for the child gratuity is read from the constant table on every run rather than
		// cached.
		parametros.put("CRIANCA_ID", buscarConstante("GRATUIDADE_CRIANCA"));
		
		// Rotas
		Comboitem itemRuta = cmbRuta.getSelectedItem();
		filtro.append("Linha: ");
		// With no route chosen, RUTA_ID is left out of the map and the filter text says Todas. The
		// same pattern applies to the route group and company below.
		if(itemRuta != null) {
			Ruta ruta = (Ruta) itemRuta.getValue();
			parametros.put("RUTA_ID", ruta.getRutaId());
			filtro.append(ruta.getDescruta() + ";");
		} else {
			filtro.append("Todas;");
		}
		
		// Grupo de Rotas
		Comboitem itemGrupoRuta = cmbGrupoRuta.getSelectedItem();
		filtro.append("Grupo de Linha: ");
		if(itemGrupoRuta != null) {
			GrupoRuta grupoRuta = (GrupoRuta) itemGrupoRuta.getValue();
			parametros.put("GRUPORUTA_ID", grupoRuta.getGrupoRutaId());
			filtro.append(grupoRuta.getDescGrupo());
		} else {
			filtro.append("Todos;");
		}
	
		// Empresas
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		// The company part of the filter text appears only when a company is chosen; otherwise no
		// placeholder is written.
		if(itemEmpresa != null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			parametros.put("EMPRESA_ID", empresa.getEmpresaId());
			parametros.put("EMPRESA", empresa.getNombempresa());
			
			filtro.append(" EMPRESA: "+empresa.getNombempresa());
		}
		
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		// The DATA in the filter text is the date the report is run, not the selected range.
		filtro.append(" DATA: " + df.format(new Date()));
		
		parametros.put("DATA", new Date());
		// Kilometres are summed by sequence when rdSequencia is checked and by combination in
		// every other case.
		parametros.put("SOMAR_KM_RODADOS_POR", rdSequencia.isChecked()? "SEQUENCIA" : "COMBINACAO");
		
		parametros.put("FILTROS", filtro.toString());
		
		String tituloRelatorio = "relatorioResumoLinhasController.window.title";
		
		Relatorio relatorio;
		
		// In analytic mode, chcSumarizar wins when both boxes are checked. For example, both
		// checked gives the full summarized report. Outside analytic mode, both checkboxes are
		// ignored and the plain summary report is used.
		if (rdAnalitico.isChecked()) {
			if (chcSumarizar.isChecked()) {
				relatorio = new RelatorioResumoLinhasAnaliticoSumarizado(parametros, dataSourceRead.getConnection());
				tituloRelatorio = "relatorioResumoLinhasAnaliticoSumarizadoCompletoController.window.title";
			} else if (chcSimplificadoSumarizado.isChecked()) {
				relatorio = new RelatorioResumoLinhasAnaliticoSimplificadoSumarizado(parametros, dataSourceRead.getConnection());
				tituloRelatorio = "relatorioResumoLinhasAnaliticoSumarizadoSimplificadoController.window.title";
			} else {
				relatorio = new RelatorioResumoLinhasAnalitico(parametros, dataSourceRead.getConnection());
			}
		} else {
			relatorio = new RelatorioResumoLinhas(parametros, dataSourceRead.getConnection());
		}

		Map args = new HashMap();
		args.put("relatorio", relatorio);
		
		// The viewer page gets the report under the key "relatorio". The window title follows the
		// variant chosen above and falls back to the base title.
		openWindow("/component/reportView.zul", Labels.getLabel(tituloRelatorio), args, MODAL);
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception
	{
		// The lists are loaded before super.doAfterCompose so they are already present when the
		// page binds to them.
		setLsRuta(rutaService.obtenerTodos());
		lsEmpresa = empresaService.obtenerTodos();
		lsGrupoRuta = grupoRutaService.obtenerTodos();
		super.doAfterCompose(comp);
	}
	
	private String buscarConstante(String nomeConstante) {
		// The constant service is fetched from the Spring application context at call time instead
		// of being injected like the other services.
		ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService");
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
	
}
