/*
 * Searches boarding-tax stock and lists the result rows. The user must pick an origin stop, either
 * by name or by code, and may also filter by company, a km text, a granting body and a category.
 * The two origin comboboxes are kept in step by their select handlers. The search handler collects
 * the filters, calls TaxaEmbarqueParadaService.buscarEstoqueTaxaEmbarque, and hands the rows to
 * estoqueList, whose renderer is set in doAfterCompose.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.TaxaEmbarqueParadaService;
import com.lanbemex.ventaboletos.vo.esquemaoperacional.TaxaEmbarqueW2i;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParadaCve;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEstoqueTaxaDeEmbarqueW2i;

import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ComboitemRenderer;

@Controller("estoqueTaxaEmbarqueW2iController")
@Scope("prototype")
public class EstoqueTaxaEmbarqueW2iController extends MyGenericForwardComposer{
	
	private static final long serialVersionUID = 1L;
	
	private static Logger log = Logger.getLogger(EstoqueTaxaEmbarqueW2iController.class);
	
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;
	
	@Autowired
	private EmpresaService empresaService;
	
	/**
	 * This data source is used only in the search handler, where a connection is taken and closed
	 * at once.
	 */
	@Autowired
	private DataSource dataSourceRead;
	
	@Autowired
	private CategoriaService categoriaService;
	
	@Autowired
	private TaxaEmbarqueParadaService taxaEmbarqueService;
	
	/**
	 * These two boxes show the same origin stop, by name and by code; the select handlers keep
	 * them pointing at the same Parada.
	 */
	private MyComboboxParada cmbParadaOrigem;
	private MyComboboxParadaCve cmbParadaOrigemCve;
	
	private MyComboboxEstandar cmbEmpresa;
	private List<Empresa> lsEmpresa;

	private Combobox cmbOrgaoConcedente;
	private List<OrgaoConcedente> lsOrgaosConcedentes;
	
	private Combobox cmbCategorias;
	private List<Categoria> lsCategorias;
	
	private MyListbox estoqueList;
	
	private MyTextbox txtKm;
	
	/**
	 * Holds the rows of the last search; it is replaced by a new empty list at the start of each
	 * search, even when the search then stops early.
	 */
	private List<TaxaEmbarqueW2i> listaEstoque = new ArrayList<TaxaEmbarqueW2i>();

	@Override
	public void doAfterCompose(Component comp) throws Exception { 
		// Companies and categories load before super.doAfterCompose and granting bodies after it;
		// the page's data binder loads the bindings only once doAfterCompose has returned, so all
		// three lists are filled by then.
		this.lsEmpresa = this.empresaService.obtenerTodos();
		this.lsCategorias = this.categoriaService.obtenerTodos();
		super.doAfterCompose(comp);
		
		// Rows of estoqueList are drawn by RenderEstoqueTaxaDeEmbarqueW2i.
		this.estoqueList.setItemRenderer(new RenderEstoqueTaxaDeEmbarqueW2i());
		
		// The code box labels each item with the stop's code but stores the Parada itself as the
		// value, which lets the select handlers pass it straight to setComboItemByParada on the
		// other box.
		cmbParadaOrigemCve.setItemRenderer(new ComboitemRenderer() {
			public void render(Comboitem cmbtm, Object o) throws Exception {
				Parada parada = (Parada) o;
				cmbtm.setLabel(parada.getCveparada());
				cmbtm.setValue(parada);
			}			
		});
		this.lsOrgaosConcedentes = orgaoConcedenteService.obtenerTodos();
	}
	
	/**
	 * Picking a stop by code selects the same Parada in the name box; an empty selection changes
	 * nothing.
	 */
	public void onSelect$cmbParadaOrigemCve(Event ev){
		if (cmbParadaOrigemCve.getSelectedItem() != null){
			cmbParadaOrigem.setComboItemByParada((Parada)cmbParadaOrigemCve.getSelectedItem().getValue());
		}
	}
	
	/**
	 * Picking a stop by name selects the same Parada in the code box, the reverse of the handler
	 * above.
	 */
	public void onSelect$cmbParadaOrigem(Event ev){
		if (cmbParadaOrigem.getSelectedItem() != null){
			cmbParadaOrigemCve.setComboItemByParada((Parada)cmbParadaOrigem.getSelectedItem().getValue());
		}
	}
	
	public void onClick$btnPesquisa(Event ev){
		try {
			
			listaEstoque = new ArrayList<TaxaEmbarqueW2i>();
			
			// A connection is taken from the read data source and closed at once. If none can be
			// had, the exception reaches the catch and the search-error message shows before any
			// query runs.
			dataSourceRead.getConnection().close();
			
			Parada origem = null;
			Comboitem cbiOrigem = this.cmbParadaOrigem.getSelectedItem();		
			if (cbiOrigem != null) {
				origem = (Parada) cbiOrigem.getValue();
			}
			
			Empresa empresa = null;
			Comboitem itemEmpresa = this.cmbEmpresa.getSelectedItem();
			if (itemEmpresa != null){
				empresa = (Empresa) itemEmpresa.getValue();
			}
			
			// Origin is the only required filter, and the search stops with a warning when it is
			// empty. Company, granting body and category pass null when nothing is selected, and
			// the km text is passed as typed.
			if (origem == null ) {
				Messagebox.show(Labels.getLabel("filtroTaxaEmbarqueW2i.MSG.informarDatas"),Labels.getLabel("filtroTaxaEmbarqueW2i.window.title"),Messagebox.OK,"z-msgbox z-msgbox-exclamation");
				return;
			}
			
			OrgaoConcedente orgao = (cmbOrgaoConcedente.getSelectedItem() != null) ? (OrgaoConcedente) cmbOrgaoConcedente.getSelectedItem().getValue() : null;
			
			Categoria categoria = (cmbCategorias.getSelectedItem() != null) ? (Categoria) cmbCategorias.getSelectedItem().getValue() : null;
			
			listaEstoque = taxaEmbarqueService.buscarEstoqueTaxaEmbarque(origem, empresa, txtKm.getValue(), orgao, categoria);

			this.estoqueList.setData(listaEstoque);
			
			// An empty result still replaces the list contents and adds an information message
			// saying no configuration exists.
			if (this.estoqueList.getData().length == 0){
				Messagebox.show(Labels.getLabel("filtroTaxaEmbarqueW2i.MSG.NaoExisteConfiguracao"),Labels.getLabel("filtroTaxaEmbarqueW2i.window.title"),Messagebox.OK,"z-msgbox z-msgbox-information");
			}
		} catch (Exception e) {
			// Any failure shows an error box first; an interrupt while showing it is swallowed, so
			// the log call below still runs.
			try {
				Messagebox.show(Labels.getLabel("filtroTaxaEmbarqueW2i.MSG.erroPesquisa"),Labels.getLabel("filtroTaxaEmbarqueW2i.window.title"),Messagebox.OK,"z-msgbox z-msgbox-error");
			} catch (InterruptedException e1) {
			}
			log.error("Erro ao buscar taxa de embarque",e);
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

	public List<OrgaoConcedente> getLsOrgaosConcedentes() {
		return lsOrgaosConcedentes;
	}

	public void setLsOrgaosConcedentes(List<OrgaoConcedente> lsOrgaosConcedentes) {
		this.lsOrgaosConcedentes = lsOrgaosConcedentes;
	}

	public List<Categoria> getLsCategorias() {
		return lsCategorias;
	}

	public void setLsCategorias(List<Categoria> lsCategorias) {
		this.lsCategorias = lsCategorias;
	}

	public MyListbox getEstoqueList() {
		return estoqueList;
	}

	public void setEstoqueList(MyListbox estoqueList) {
		this.estoqueList = estoqueList;
	}
	
	
}
