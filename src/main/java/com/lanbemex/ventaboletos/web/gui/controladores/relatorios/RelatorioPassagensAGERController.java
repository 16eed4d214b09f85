/*
 * Screen controller for the AGER tickets report. It collects a sale date range, a granting body,
 * an optional company and optional routes, checks the required inputs and opens the report in a
 * modal window. Routes are searched into linhaList and moved by double click into
 * linhaListSelList, whose names and ids become report parameters. Users whose profiles include the
 * USUARIO.RELATORIO.AGER function are limited to the AGER/MT granting bodies, both in the combo
 * and in the route search, while other users get every body and category. temPermissao reads the
 * user again on each call.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.PerfilFuncion;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioPerfil;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioPassagensAGER;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioLinhaHorario;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Textbox;

@Controller("relatorioPassagensAGERController")
@Scope("prototype")
public class RelatorioPassagensAGERController extends MyGenericForwardComposer
{
	private static final long serialVersionUID = 1L;
	
	@Autowired private DataSource dataSourceRead;
	@Autowired private CategoriaService categoriaService;
	@Autowired private UsuarioService usuarioService;
	@Autowired private RutaService rutaService;
	@Autowired private OrgaoConcedenteService orgaoConcedenteService;
	
	/**
	 * Sale period; the report needs at least one of the two dates.
	 */
	private Datebox datInicialVenda;
	private Datebox datFinalVenda;		
	private MyComboboxEstandar  cmbEmpresa;
	private MyComboboxEstandar cmbOrgaoConcedente;
	/**
	 * Filled only for users without the AGER permission and stays null for the others.
	 */
	private List<Categoria> lsCategorias;
	private List<Empresa> lsEmpresas;
	private List<OrgaoConcedente> lsOrgaosConcedentes;
	private Textbox txtPalavraPesquisaLinha;
	/**
	 * Route search results; a double click copies the selected route into linhaListSelList.
	 */
	private MyListbox linhaList;
	/**
	 * Chosen routes; their names and ids fill the linhas and linhaIds parameters.
	 */
	private MyListbox linhaListSelList;
	
	private static Logger log = Logger.getLogger(RelatorioPassagensAGERController.class);
	
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {

		super.doAfterCompose(comp);
		
		// lsEmpresas holds only the logged user's companies rather than a full list from a
		// service.
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();		
		
		if(temPermissao("USUARIO.RELATORIO.AGER")){
			// AGER users get only the bodies found by the AGER/MT search, and the combo text is
			// preset to the first one's description, or left blank when none is found.
			lsOrgaosConcedentes = orgaoConcedenteService.buscar("AGER/MT");
			cmbOrgaoConcedente.setText(lsOrgaosConcedentes.isEmpty() ? "" : lsOrgaosConcedentes.get(0).getDescOrgao());
		}
		else{
			lsOrgaosConcedentes = orgaoConcedenteService.obtenerTodos();
			lsCategorias = categoriaService.obtenerTodos();
		}
		linhaList.setItemRenderer(new RenderRelatorioLinhaHorario());
		linhaListSelList.setItemRenderer(new RenderRelatorioLinhaHorario());
	}

	
	private void executarPesquisaLinha() {
		
		// The search text is passed to the route service untrimmed.
		String palavraPesquisaRuta = txtPalavraPesquisaLinha.getText();
		// AGER users must have a body selected: without one the search returns silently, and with
		// one the routes are limited to that body.
		if(temPermissao("USUARIO.RELATORIO.AGER")){
			
			if(cmbOrgaoConcedente.getSelectedItem() == null)
				return;
			
			OrgaoConcedente orgaoConcedente = (OrgaoConcedente)cmbOrgaoConcedente.getSelectedItem().getValue();
			linhaList.setData(rutaService.buscaRuta(palavraPesquisaRuta, orgaoConcedente));
		}
		else{
			linhaList.setData(rutaService.buscaRuta(palavraPesquisaRuta));
		}
		if (linhaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), 
						Labels.getLabel("relatorioLinhasHorarioController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		
		}
		
	}
	
	
	/**
	 * Ejecuta el Relatorio
	 * @throws Exception
	 */
	private void executarRelatorio() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
				
		// Each date present is formatted as a two-digit day, a two-digit month and a four-digit
		// year, separated by slashes.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		
		if(datInicialVenda.getValue()!=null) {	
			parametros.put("fecInicioVenda",  sdf.format(datInicialVenda.getValue()));
		}
		if(datFinalVenda.getValue()!=null) {	
			parametros.put("fecFinalVenda",  sdf.format(datFinalVenda.getValue()));
		}
		
		// A granting body is required; this check runs before the date check, so a missing body is
		// reported first.
		if(cmbOrgaoConcedente.getSelectedIndex() == -1) {
		
			Messagebox.show(Labels.getLabel("relatorioPassagensAGERController.orgaoConcedente.obrigatorio"),
					Labels.getLabel("relatorioPassagensController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			
			return;
		}
		
		// At least one of the two dates is required, and either one alone is enough.
		if(parametros.get("fecInicioVenda") == null && parametros.get("fecFinalVenda") == null ){
				
			Messagebox.show(Labels.getLabel("relatorioPassagensAGERController.data.obrigatoria"),
					Labels.getLabel("relatorioPassagensController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			
			return;
		}
		
		StringBuilder linhas = new StringBuilder();
		StringBuilder linhaIds = new StringBuilder();
		
		// With no routes chosen, both parameters read "Todas". Otherwise names and ids are joined
		// with commas and the last comma is removed, so routes A (id 5) and B (id 9) give linhas
		// "A,B;" and linhaIds "5,9".
		if(linhaListSelList.getListData().isEmpty()){
			linhas.append("Todas");
			linhaIds.append("Todas");
		}
		else {
			for(Object obj: linhaListSelList.getListData()){
				Ruta ruta = (Ruta)obj;
				linhas.append(ruta.getDescruta()).append(",");
				linhaIds.append(ruta.getRutaId()).append(",");
			}
			
			linhaIds = linhaIds.delete(linhaIds.length() - 1, linhaIds.length());
			linhas = linhas.delete(linhas.length() - 1, linhas.length());
		}
		
		
		// Only linhas gets the trailing semicolon.
		parametros.put("linhas", linhas.append(";").toString());
		parametros.put("linhaIds", linhaIds.toString());
		
		// The company is optional; without one only nomb_empresa is set, to "Todas", and the
		// empresa key is absent.
		if(cmbEmpresa.getSelectedIndex()!=-1) {	
			parametros.put("empresa", ((Empresa) cmbEmpresa.getSelectedItem().getValue()).getEmpresaId());
			parametros.put("nomb_empresa", ((Empresa) cmbEmpresa.getSelectedItem().getValue()).getNombempresa());
		}
		else {
			parametros.put("nomb_empresa", "Todas");
		}
		
		if(cmbOrgaoConcedente.getSelectedIndex()!=-1) {	
			// Both the body's description and its id are passed to the report.
			parametros.put("orgaoConcedente", ((OrgaoConcedente) cmbOrgaoConcedente.getSelectedItem().getValue()).getDescOrgao());
			parametros.put("CodOrgaoConcedente", ((OrgaoConcedente) cmbOrgaoConcedente.getSelectedItem().getValue()).getOrgaoConcedenteId());
		}
		
		parametros.put("TITULO",
				Labels.getLabel("relatorioPassagensAGERController.window.title"));

		// The report takes a new read connection, and the window receives it through the
		// "relatorio" argument.
		Relatorio relatorio = new RelatorioPassagensAGER(parametros, dataSourceRead.getConnection());
		
		Map<String, Object> args = new HashMap<>();
		args.put("relatorio", relatorio);
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioPassagensAGERController.window.title"), args, MODAL);
	
	}

	/**
	 * Al pulsar boton generar relatório 
	 */
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}
	
	public void onClick$btnPesquisaLinha(Event ev) {
		executarPesquisaLinha();
	}
	
	/**
	 * Clears the selection in the search list, empties the chosen routes and then sets the
	 * renderers on both lists again.
	 */
	public void onClick$btnLimparLinha(Event ev) {
		linhaList.clearSelection();
		linhaListSelList.setData(new ArrayList<>());
		linhaList.setItemRenderer(new RenderRelatorioLinhaHorario());
		linhaListSelList.setItemRenderer(new RenderRelatorioLinhaHorario());
    }
	
	/**
	 * Adds the selected search result to the chosen routes.
	 */
	public void onDoubleClick$linhaList(Event ev){
		linhaListSelList.addItemNovo(linhaList.getSelected());
	}
		
	/**
	 * Loads the logged user by id and walks each profile's functions, returning true at the first
	 * one whose system function description equals the key. It returns false when nothing matches
	 * or the user has no profiles.
	 */
	private boolean temPermissao(String permissao) {
		Usuario usuario = usuarioService.obtenerID(UsuarioLogado
				.getUsuarioLogado().getUsuarioId());
		for (UsuarioPerfil up : usuario.getUsuarioPerfilList()) {
			List<PerfilFuncion> listPerfilFuncion = up.getPerfil()
					.getPerfilFuncionList();
			for (PerfilFuncion pf : listPerfilFuncion) {
				if (pf.getFuncionSistema().getDescruta().equals(permissao)) {
					return true;
				}
			}
		}
		return false;
	}

	public List<Categoria> getLsCategorias() {
		return lsCategorias;
	}

	public void setLsCategorias(List<Categoria> lsCategorias) {
		this.lsCategorias = lsCategorias;
	}

	public Datebox getDatInicialVenda() {
		return datInicialVenda;
	}

	public void setDatInicialVenda(Datebox datInicialVenda) {
		this.datInicialVenda = datInicialVenda;
	}

	public Datebox getDatFinalVenda() {
		return datFinalVenda;
	}

	public void setDatFinalVenda(Datebox datFinalVenda) {
		this.datFinalVenda = datFinalVenda;
	}

	public MyListbox getLinhaListSelList() {
		return linhaListSelList;
	}

	public void setLinhaListSelList(MyListbox linhaListSelList) {
		this.linhaListSelList = linhaListSelList;
	}

	public Textbox getTxtPalavraPesquisaLinha() {
		return txtPalavraPesquisaLinha;
	}

	public void setTxtPalavraPesquisaLinha(Textbox txtPalavraPesquisaLinha) {
		this.txtPalavraPesquisaLinha = txtPalavraPesquisaLinha;
	}


	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}


	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}


	public List<OrgaoConcedente> getLsOrgaosConcedentes() {
		return lsOrgaosConcedentes;
	}


	public void setLsOrgaosConcedentes(List<OrgaoConcedente> lsOrgaosConcedentes) {
		this.lsOrgaosConcedentes = lsOrgaosConcedentes;
	}


	public MyComboboxEstandar getCmbOrgaoConcedente() {
		return cmbOrgaoConcedente;
	}


	public void setCmbOrgaoConcedente(MyComboboxEstandar cmbOrgaoConcedente) {
		this.cmbOrgaoConcedente = cmbOrgaoConcedente;
	}
}
