/*
 * Builds and opens a price-table report from the filters chosen on a ZK page: tariff period,
 * company, granting authority, origin and destination stops, a layout checkbox and a hand-picked
 * set of routes. Routes are found by executarPesquisa, which pages active matches into linhaList.
 * Double-clicking moves a route into linhaSelList, and double-clicking it there removes it.
 * executarRelatorio reads every control, fills a parameter map plus a readable FILTROS summary,
 * and hands both, with a connection from dataSourceRead, to RelatorioTabelaPreco. The result is
 * shown in a modal report window. Picking an origin reloads the destination choices from
 * ParadaService.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioTabelaPreco;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.SegVKMService;
import com.lanbemex.ventaboletos.service.VigenciaTarifaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderLinhaRelatorioTabelaPreco;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Paging;

@Controller("relatorioTabelaPrecoController")
@Scope("prototype")
public class RelatorioTabelaPrecoController extends MyGenericForwardComposer  {
	/**
	 * Label key reused for the report name parameter, the report window title and the no-results
	 * message box title.
	 */
	private static final String TITULO = "relatorioTabelaPrecoController.window.title";
	private static final long serialVersionUID = 1L;
	private MyComboboxEstandar cmbVigencia;
	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxEstandar cmbOrgaoConcedente;
	private MyComboboxParada cmbOrigem;
	private MyComboboxEstandar cmbDestino;
	/**
	 * When checked, the authority and origin comboboxes become required (see
	 * onClick$chkLayoutArtesp), and its state is passed to the report as isLayoutArtesp.
	 */
	private Checkbox chkLayoutArtesp;
	
	private Paging pagingLinha;
	private MyTextbox txtLinha;
	/**
	 * Search results; rows are moved from here into linhaSelList by double-click.
	 */
	private MyListbox linhaList ;
	/**
	 * Routes chosen for the report; if it is empty, the report gets no LINHAS_ID and the summary
	 * says all routes.
	 */
	private MyListbox linhaSelList;
	
	@Autowired
	private VigenciaTarifaService vigenciaTarifaService;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private OrgaoConcedenteService orgaocConcedenteService;
	@Autowired
	private transient PagedListWrapper<Ruta> plwRuta;
	@Autowired
	private ParadaService paradaService;	
	@Autowired
	private DataSource dataSourceRead;
	@Autowired
	private SegVKMService segVKMService;
	@Autowired
	private MarcaService marcaService;
	
	/**
	 * Replaced on every origin change and exposed through getDestinoList.
	 */
	private List<Parada> destinoList;
	private List<VigenciaTarifa> lsVigencia;
	private List<Empresa> lsEmpresa;
	private List<OrgaoConcedente> lsOrcaoConcedente;
	
	@Override
	@SuppressWarnings("unchecked")
	public void doAfterCompose(Component comp) throws Exception {
		// These lists are filled before the superclass call wires the page components, so they
		// already exist when the page reads them through the getters.
		lsVigencia = vigenciaTarifaService.obtenerTodos();
		lsEmpresa = empresaService.obtenerTodos();
		lsOrcaoConcedente = orgaocConcedenteService.obtenerTodos();
		super.doAfterCompose(comp);
		
		// Both lists use the same renderer, so a route looks the same before and after it is
		// selected.
		linhaList.setItemRenderer(new RenderLinhaRelatorioTabelaPreco());
		linhaSelList.setItemRenderer(new RenderLinhaRelatorioTabelaPreco());
	}
	
	@SuppressWarnings("unchecked")
	private <T> List<T> convertTypedList(Object[] array) { 
		return (List<T>) Arrays.asList(array);
	}
	
	@SuppressWarnings("unchecked")
	private void executarRelatorio() throws Exception{
		// parametros carries the values the report reads. filtro builds a one-line summary such as
		// "Vigencia:  Todas; Empresa:  Todas; ..." for the FILTROS parameter.
		Map<String, Object> parametros = new HashMap<String, Object>();
		StringBuilder filtro = new StringBuilder();
		
		parametros.put("NOME_RELATORIO", Labels.getLabel(TITULO));
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		parametros.put("USUARIO_NOME", UsuarioLogado.getUsuarioLogado().getNombusuario());

		Comboitem itemVigencia = cmbVigencia.getSelectedItem();

		filtro.append("Vigencia: ");
		
		if(itemVigencia!=null){
			VigenciaTarifa vigencia = (VigenciaTarifa) itemVigencia.getValue();
			parametros.put("VIGENCIA_ID", vigencia.getVigenciatarifaId());
			parametros.put("VIGENCIA_INICIAL", vigencia.getFeciniciovigencia());
			parametros.put("VIGENCIA_FINAL", vigencia.getFecfinvigencia());
			
			// The period is written as start and end dates in day/month/year form, joined by " à
			// ".
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	    	filtro.append(sdf.format(vigencia.getFeciniciovigencia()));
			filtro.append(" à ");
			filtro.append(sdf.format(vigencia.getFecfinvigencia()));
		} else {
			filtro.append(" Todas;");
		}
		
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		
		filtro.append(" Empresa: ");
		
		if(itemEmpresa!=null) {
			Empresa empresa = (Empresa)itemEmpresa.getValue();
			parametros.put("EMPRESA_ID", empresa.getEmpresaId());
			parametros.put("EMPRESA", empresa.getNombempresa());
			List<Empresa> lsEmpresa = new ArrayList<Empresa>();
			lsEmpresa.add(empresa);
			// Takes the first brand the service returns for this single company. An empty result
			// makes get(0) throw IndexOutOfBoundsException.
			parametros.put("MARCA", marcaService.buscarMarcaPorEmpresa(lsEmpresa).get(0));
			
			filtro.append(empresa.getNombempresa() + ";");
			
		} else {
			filtro.append(" Todas;");
		}
		
		filtro.append(" Orgão Concedente: ");
		
		if(cmbOrgaoConcedente.getSelectedItem() != null){
			OrgaoConcedente orgaoConcedente = (OrgaoConcedente)cmbOrgaoConcedente.getSelectedItem().getValue();
			parametros.put("ORGAO_CONCEDENTE_ID", orgaoConcedente.getOrgaoConcedenteId());
			parametros.put("ORGAO_CONCEDENTE",orgaoConcedente.getDescOrgao());
			filtro.append(orgaoConcedente.getDescOrgao() + ";");
		} else {
			filtro.append(" Todos;");
		}
		
		filtro.append(" Origem: ");
		
		if(cmbOrigem.getSelectedItem() != null){
			// This key is lower-case, unlike most keys, and is set only when an origin is
			// selected.
			parametros.put("origemId", cmbOrigem.getSelectedObject().getParadaId());
			filtro.append(cmbOrigem.getSelectedObject().getDescparada());
		} else {
			filtro.append(" Todas;");
		}
		
		filtro.append(" Destino: ");
		
		if(cmbDestino.getSelectedItem() != null){
			// destinoId is added only when a destination is selected; otherwise the report gets no
			// destination key.
			parametros.put("destinoId", cmbDestino.getSelecteObject(Parada.class).getParadaId());
			filtro.append(cmbDestino.getSelecteObject(Parada.class).getDescparada());
		}  else {
			filtro.append(" Todos;");
		}
		
		parametros.put("isLayoutArtesp", chkLayoutArtesp.isChecked());
		
		String rutaIds = "";
		String rutas = "";
		
		List<Ruta> lsLinhasSelecionadas = convertTypedList(linhaSelList.getData());
		
		filtro.append(" Linhas: ");
		
		if(lsLinhasSelecionadas.isEmpty()) {
			rutas = " Todas;";
		} else {
			// Example: routes with ids 5 and 9 and descriptions A and B build "5,9," and "A, B, ",
			// and the substrings trim these to "5,9" and "A, B".
			for (int i = 0; i < lsLinhasSelecionadas.size(); i++) {
				Ruta ruta = lsLinhasSelecionadas.get(i);
				rutas += ruta.getDescruta() + ", ";
				rutaIds += ruta.getRutaId() + ",";
			}
			rutaIds = rutaIds.substring(0, rutaIds.length() - 1);
			rutas = rutas.substring(0, rutas.length() - 2);
			
			// LINHAS_ID is set only for a non-empty selection. LINHAS is always set, to " Todas;"
			// when nothing is selected.
			parametros.put("LINHAS_ID", rutaIds);
		}
		
		filtro.append(rutas);
		
		parametros.put("LINHAS", rutas);
		
		parametros.put("FILTROS", filtro.toString());
		
		// The report gets its own connection from the read data source, along with segVKMService.
		Relatorio relatorio = new RelatorioTabelaPreco(parametros, dataSourceRead.getConnection(), segVKMService);
		
		Map<String, Object> args = new HashMap<String,Object>();
	    args.put("relatorio", relatorio);
	    
	    // The report object reaches the view component through the "relatorio" argument.
	    openWindow("/component/reportView.zul", Labels.getLabel(TITULO), args, MODAL);
	}
	
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception{
		// The report runs only when both period and company hold a value; otherwise the click does
		// nothing and shows no message.
		if(cmbVigencia.getValue()!=null && cmbEmpresa.getValue()!=null){
			executarRelatorio();	
		}
	}
	
	public void onClick$btnPesquisa(Event ev){
		
		executarPesquisa();
	}
	
	public void onClick$btnLimpar(Event ev){
		
		// Clears only the search results and text. Routes already in linhaSelList stay selected.
		linhaList.setData(new ArrayList<Ruta>());
		
		txtLinha.setText("");
	}
	
	public void onDoubleClick$linhaSelList(Event ev){
		Ruta linha = (Ruta) linhaSelList.getSelected();
		linhaSelList.removeItem(linha);
	}
	
	public void onDoubleClick$linhaList(Event ev){
		Ruta ruta = (Ruta) linhaList.getSelected();
		linhaSelList.addItemNovo(ruta);
	}
	
	/**
	 * ZK's "no empty" constraint makes the combobox reject an empty value, and a null constraint
	 * removes that check.
	 */
	public void onClick$chkLayoutArtesp() {
		if(chkLayoutArtesp.isChecked()) {
			cmbOrgaoConcedente.setConstraint("no empty");
			cmbOrigem.setConstraint("no empty");
		} else {
			cmbOrgaoConcedente.setConstraint((String)null);
			cmbOrigem.setConstraint((String)null);
		}
	}
	
	public void onChange$cmbOrigem(Event ev) {
		Parada origem = cmbOrigem.getSelectedObject();
		// Destinations depend on the chosen origin, so the destination model is rebuilt on each
		// change.
		destinoList = paradaService.obterPossiveisDestinos(origem);
		cmbDestino.setModel(new ListModelList(destinoList));
		if(destinoList.isEmpty()) {
			// With no possible destinations, the selection is cleared so no stale destination
			// reaches destinoId.
			cmbDestino.setSelectedIndex(-1);
		}
	}
	
	private void executarPesquisa(){
		// The page size comes from the paging control, so each query loads one page of routes.
		HibernateSearchObject<Ruta> rutaBusqueda = new HibernateSearchObject<Ruta>(Ruta.class, pagingLinha.getPageSize());

		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();

		if(itemEmpresa!=null) {
			Empresa empresa = (Empresa)itemEmpresa.getValue();
			rutaBusqueda.addFilterEqual("lsRutaEmpresa.empresa", empresa);
		}
		
		if(cmbOrgaoConcedente.getSelectedItem() != null){
			OrgaoConcedente orgaoConcedente = (OrgaoConcedente) cmbOrgaoConcedente.getSelectedItem().getValue();
			rutaBusqueda.addFilterEqual("orgaoConcedente", orgaoConcedente);	
		}
		
		// Case-insensitive substring match on the route description; an empty box gives "%%" and
		// matches every description.
		rutaBusqueda.addFilterILike("descruta", "%"+txtLinha.getValue()+"%");
		
		rutaBusqueda.addFilterEqual("activo", true);
		
		// init runs the query and fills linhaList and the pager, so the emptiness check below sees
		// the fresh result.
		plwRuta.init(rutaBusqueda, linhaList, pagingLinha);
		
		if(linhaList.getData().length == 0) {

			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				// The message box can throw InterruptedException; it is only printed, and the
				// search result stands.
				ex.printStackTrace();
			}
		}
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public MyComboboxEstandar getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public MyComboboxEstandar getCmbVigencia() {
		return cmbVigencia;
	}

	public void setCmbVigencia(MyComboboxEstandar cmbVigencia) {
		this.cmbVigencia = cmbVigencia;
	}

	public List<VigenciaTarifa> getLsVigencia() {
		return lsVigencia;
	}

	public void setLsVigencia(List<VigenciaTarifa> lsVigencia) {
		this.lsVigencia = lsVigencia;
	}

	public MyComboboxEstandar getCmbOrgaoConcedente() {
		return cmbOrgaoConcedente;
	}

	public void setCmbOrgaoConcedente(MyComboboxEstandar cmbOrgaoConcedente) {
		this.cmbOrgaoConcedente = cmbOrgaoConcedente;
	}

	public List<OrgaoConcedente> getLsOrcaoConcedente() {
		return lsOrcaoConcedente;
	}

	public void setLsOrcaoConcedente(List<OrgaoConcedente> lsOrcaoConcedente) {
		this.lsOrcaoConcedente = lsOrcaoConcedente;
	}

	public List<Parada> getDestinoList() {
		return destinoList;
	}
}
