/*
 * Edits one category in a ZK window opened with the "categoria" entity and the caller's
 * "categoriaList" listbox as arguments. doAfterCompose loads the group, Monitrip discount and BPe
 * discount options, copies the category's flags into checkboxes and radios, and decides which
 * buttons stay visible. Saving copies the widget state back into the same entity, then inserts it
 * after a duplicate-name check or updates it. It refreshes categoriaList and closes the window. A
 * second listbox holds the category's authorization forms, and each form is edited in a separate
 * modal page that receives that listbox and the category.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.CategoriaFormAutorizacao;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.DescontoMonitrip;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.GrupoCategoria;
import com.lanbemex.ventaboletos.enums.TipoDescontoBPe;
import com.lanbemex.ventaboletos.service.CategoriaFormAutorizacaoService;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.DescontoMonitripService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.GrupoCategoriaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCategoriaFormAutorizacao;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Row;
import org.zkoss.zul.Tab;
import org.zkoss.zul.api.Comboitem;

/**
 * Prototype scope makes Spring build a fresh controller for each lookup, so the fields below hold
 * the state of one window only.
 */
@Controller("editarCategoriaController")
@Scope("prototype")
public class EditarCategoriaController extends MyGenericForwardComposer{
	private static final long serialVersionUID = 1L;
	@Autowired
	private CategoriaService categoriaService;
	@Autowired
	private GrupoCategoriaService grupoCategoriaService;
	@Autowired
    private EmpresaService empresaService;
	@Autowired
	private CategoriaFormAutorizacaoService categoriaFormAutorizacaoService;
	@Autowired
	private DescontoMonitripService descontoMonitripService;
	@Autowired
	private ConstanteService constanteService;
	/**
	 * Taken from the "categoria" argument; onClick$btnSalvar writes every widget value straight
	 * into this object before persisting it.
	 */
	private Categoria categoria;
	/**
	 * The opener's listbox; save adds or updates this category in it and delete removes it, so the
	 * caller's list changes without a reload.
	 */
	private MyListbox categoriaList;
	private Button btnApagar;
	private Button btnSalvar;
	private static Logger log=Logger.getLogger(EditarCategoriaController.class);
	private MyTextbox txtNome;
	private MyTextbox txtCvecategoria;
	private MyTextbox txtDescImpresionGratuidade;
	private Combobox cmbGrupoCategoria;
	private Combobox cmbDescontoMonitrip;
	private Combobox cmbDescontoBPe;
	private Checkbox chkIndemitetermorecusa;
	private Checkbox chkIndnaousaassento;
	private Checkbox chkIndvendenaapi;	
	private Checkbox chkIndExigeIdentidade;
	private Checkbox chkEmiteFormularioAutorizacao;
	private Checkbox chkIndntegracaoAGR;
	private MyListbox tipoPassagemAutorizacaoList;
	/**
	 * Group options; doAfterCompose puts a blank placeholder group at index 0 so the user can pick
	 * "no group".
	 */
	private List<GrupoCategoria> lsGrupoCategoria;
	private List<DescontoMonitrip> lsTipoDescontoMonitrips;
	private List<TipoDescontoBPe> lsTipoDescontoBPe;
	private List<Empresa> lsEmpresa;
	private List<CategoriaFormAutorizacao> lsTipoPassagemAutorizacao;

	/**
	 * A category whose cvesistema equals this value is shown read-only, with both save and delete
	 * hidden.
	 */
	private static String CVESISTEMA_FIDELIDADE = "FIDELIDADE";
	private Tab tabAutorizacao;
	
	private Row rowVendaEmPeAPI;
	private Radio radioVendaEmPeAPISim;
	private Radio radioVendaEmPeAPINao;
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// The superclass compose runs before any widget field below is touched.
		super.doAfterCompose(comp);
		this.lsGrupoCategoria = grupoCategoriaService.obtenerTodos();

		Constante constanteMonitripDIS = constanteService.buscarPorNomeConstante("DESCONTO_MONITRIP_CONF_DIS"); 
		// When the DESCONTO_MONITRIP_CONF_DIS constant is missing, null is passed as the filter;
		// the same value is reused to look up the category's current discount further down.
		this.lsTipoDescontoMonitrips = descontoMonitripService.buscarPorDis(constanteMonitripDIS != null ? constanteMonitripDIS.getValorconstante() : null);
		this.lsTipoDescontoBPe = Arrays.asList(TipoDescontoBPe.values());
		
		// Placeholder group whose description is only whitespace; on save, a selected group with a
		// trimmed empty description is stored as no group (null).
		GrupoCategoria branco = new GrupoCategoria();
		branco.setDescGrupo("\t\t");
		branco.setActivo(true);
		this.lsGrupoCategoria.add(0, branco);
		// The opener must pass both arguments, and categoria must not be null because its id is
		// read straight away.
		categoria = (Categoria) Executions.getCurrent().getArg().get("categoria");
		categoriaList = (MyListbox) Executions.getCurrent().getArg().get("categoriaList");
		
		//Obtenemos las autorizaciones de la categoria actual
		lsTipoPassagemAutorizacao = categoriaFormAutorizacaoService.obtenerTodosPorCategoria(categoria.getCategoriaId());


		// The checks run in order and only the first match applies: a new category (null id) only
		// loses delete, a FIDELIDADE category loses both buttons, and ids 1 and 6 keep save but
		// lose delete and the name field.
		if (categoria.getCategoriaId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		}else if (CVESISTEMA_FIDELIDADE.equals(categoria.getCvesistema())) {
			btnSalvar.setVisible(Boolean.FALSE);
			btnApagar.setVisible(Boolean.FALSE);
			Messagebox.show(Labels.getLabel("MSG.noEditabled"), Labels.getLabel("editarCategoriaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);	
		} else if (categoria.getCategoriaId() == 1 || categoria.getCategoriaId() == 6){//no se puede editar el nombre de estas categorias
			// For ids 1 and 6 the name is locked, but the other fields can still be changed and
			// saved.
			btnApagar.setVisible(Boolean.FALSE); 
			txtNome.setDisabled(Boolean.TRUE);
			Messagebox.show(Labels.getLabel("MSG.noEditabled"), Labels.getLabel("editarCategoriaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		}

		// Null flags on the entity are shown as unchecked.
		chkIndemitetermorecusa.setChecked(categoria.getIndemitetermorecusa() == null ? false : categoria.getIndemitetermorecusa());
		chkIndnaousaassento.setChecked(categoria.getIndnaousaassento() == null ? false : categoria.getIndnaousaassento());
		chkIndvendenaapi.setChecked(categoria.getIndvendeapi() == null ? false : categoria.getIndvendeapi());
		chkIndExigeIdentidade.setChecked(categoria.getIndExigeIdentidade() == null ? false : categoria.getIndExigeIdentidade());
		chkIndntegracaoAGR.setChecked(categoria.getIndIntegracaoAGR());
		chkEmiteFormularioAutorizacao.setChecked(categoria.getIndEmiteFormularioAutorizacao());
		
		// The "sale standing via API" row is shown only while API sale is checked, and the
		// listener keeps it in step on every check change.
		rowVendaEmPeAPI.setVisible(chkIndvendenaapi.isChecked());
		chkIndvendenaapi.addEventListener(Events.ON_CHECK, new EventListener() {
			public void onEvent(final Event event) throws Exception {
				rowVendaEmPeAPI.setVisible(chkIndvendenaapi.isChecked());
			}
		});
		
		if (categoria.getGrupoCategoria() != null) {
			// The combobox is set by the group's description text, not by selecting an item
			// object.
			cmbGrupoCategoria.setValue(categoria.getGrupoCategoria().getDescGrupo());
		}
		
		if(categoria.getTipoDescontoMonitrip() != null){
			// Finds the DescontoMonitrip matching the stored tipo and the same DIS filter, so the
			// combobox shows that discount's toString text.
			DescontoMonitrip descontoMonitrip = descontoMonitripService.buscar(categoria.getTipoDescontoMonitrip(), (constanteMonitripDIS != null ? constanteMonitripDIS.getValorconstante() : null));
			cmbDescontoMonitrip.setValue(descontoMonitrip.toString());
		}
		txtNome.focus();
		
		lsTipoPassagemAutorizacao = categoriaFormAutorizacaoService.obtenerTodosPorCategoria(categoria.getCategoriaId());
		// Each CategoriaFormAutorizacao is drawn by this renderer; a double-click opens the
		// selected form in the editor.
		tipoPassagemAutorizacaoList.setItemRenderer(new RenderCategoriaFormAutorizacao());
		tipoPassagemAutorizacaoList.addEventListener("onDoubleClick", new EventListener() {
			
			public void onEvent(final Event event) throws Exception {
				
				CategoriaFormAutorizacao form = (CategoriaFormAutorizacao) tipoPassagemAutorizacaoList.getSelected();
				verFormAutorizacao(form);
				
			}
		});
		tipoPassagemAutorizacaoList.setData(lsTipoPassagemAutorizacao);
		
		// The authorization tab's visibility follows the checkbox after each click.
		chkEmiteFormularioAutorizacao.addEventListener(Events.ON_CLICK, new EventListener() {

			public void onEvent(Event event) throws Exception {
				
				tabAutorizacao.setVisible(chkEmiteFormularioAutorizacao.isChecked());
				
			}
		});
		
		// Only Boolean.TRUE selects "Sim"; null or false select "Não".
		if(Boolean.TRUE.equals(categoria.getIndVendaEmPeAPI())){
			radioVendaEmPeAPISim.setChecked(Boolean.TRUE);
		}else{
			radioVendaEmPeAPINao.setChecked(Boolean.TRUE);
		}
		
	}
	
	/**
	 * Opens the form editor page with the form, this listbox and the category as arguments, so the
	 * child window can work on the form and refresh this list itself.
	 */
	private void verFormAutorizacao(CategoriaFormAutorizacao form){
		
		Map<String, Object> args = new HashMap<>();
		args.put("form", form);
		args.put("formList", tipoPassagemAutorizacaoList);
		args.put("categoria", categoria);
		
		openWindow("/gui/catalogos/editarFormAutorizacao.zul", Labels.getLabel("editarCategoriaController.window.title"), args, MyGenericForwardComposer.MODAL);
	
	}
	
	/**
	 * Adding opens the same editor with a new, empty form.
	 */
	public void onClick$btnAdicionarForm(Event ev)throws InterruptedException{

		verFormAutorizacao(new CategoriaFormAutorizacao());
		
	}
	
	/**
	 * After OK, deletes the selected form through the service and then removes it from the
	 * listbox; Cancel changes nothing.
	 */
	public void onClick$btnRemoverForm(Event ev)throws InterruptedException{
		
		int resp = Messagebox.show(Labels.getLabel("editarFormAutorizacaoController.MSG.borrarPergunta"), Labels.getLabel("editarFormAutorizacaoController.window.title"), Messagebox.OK | Messagebox.CANCEL, Messagebox.QUESTION);
		if ( resp == Messagebox.OK ) {
			CategoriaFormAutorizacao form = (CategoriaFormAutorizacao) tipoPassagemAutorizacaoList.getSelected();
			categoriaFormAutorizacaoService.borrar(form);
			Messagebox.show(Labels.getLabel("editarFormAutorizacaoController.MSG.borrarOK"), Labels.getLabel("editarFormAutorizacaoController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			tipoPassagemAutorizacaoList.removeItem(form);
		}
	}

	
	public void onClick$btnSalvar(Event ev)throws InterruptedException{
		// leer los valores dispara la validacion de los campos
		txtNome.getValue();
		txtCvecategoria.getValue();

			// Any exception below is logged, a generic error is shown and the window stays open,
			// since closeWindow is skipped.
			try {
				categoria.setActivo(true);
				categoria.setFecmodif(Calendar.getInstance().getTime());
				categoria.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				categoria.setIndemitetermorecusa(chkIndemitetermorecusa.isChecked());
				categoria.setIndnaousaassento(chkIndnaousaassento.isChecked());
				categoria.setIndvendeapi(chkIndvendenaapi.isChecked());			
				categoria.setIndExigeIdentidade(chkIndExigeIdentidade.isChecked());
				categoria.setIndIntegracaoAGR(chkIndntegracaoAGR.isChecked());
				categoria.setIndEmiteFormularioAutorizacao(chkEmiteFormularioAutorizacao.isChecked());
				// The standing-sale flag is kept only while API sale is checked; for example, API
				// unchecked with "Sim" still selected stores false.
				if(chkIndvendenaapi.isChecked()){
					categoria.setIndVendaEmPeAPI(radioVendaEmPeAPISim.isSelected() ? Boolean.TRUE : Boolean.FALSE);
				}else{
					categoria.setIndVendaEmPeAPI(Boolean.FALSE);
				}
				
				// No selection, or the whitespace placeholder, clears the group.
				Comboitem grupo = cmbGrupoCategoria.getSelectedItem();
				if(grupo != null){
					GrupoCategoria gruCat = (GrupoCategoria) grupo.getValue();
					if(!gruCat.getDescGrupo().trim().isEmpty()){
						categoria.setGrupoCategoria(gruCat);
					}else{
						categoria.setGrupoCategoria(null);
					}
				}else{
					categoria.setGrupoCategoria(null);
				}
				// Only the discount's tipo code is stored; no item or a null item value stores
				// null.
				Comboitem cbDescontoMonitrip = cmbDescontoMonitrip.getSelectedItem();
				if(cbDescontoMonitrip != null){
					DescontoMonitrip descontoMonitrip = (DescontoMonitrip) cbDescontoMonitrip.getValue();
					if(descontoMonitrip != null){
						categoria.setTipoDescontoMonitrip(descontoMonitrip.getTipo());
					}else{
						categoria.setTipoDescontoMonitrip(null);
					}
				}else{
					categoria.setTipoDescontoMonitrip(null);
				}

				Comboitem cbDescontoBPe = cmbDescontoBPe.getSelectedItem();
				// Cleared first, so a combobox with no selection removes any BPe discount saved
				// earlier.
				categoria.setTipoDescontoBPe(null);
				if(cbDescontoBPe != null){
					categoria.setTipoDescontoBPe((TipoDescontoBPe)cbDescontoBPe.getValue());
				}

				// A new category is inserted only if no category matches its trimmed name;
				// otherwise a warning is shown and nothing is saved, though the window still
				// closes afterwards.
				if (categoria.getCategoriaId() == null) {
					List<Categoria> lsCategoria=categoriaService.buscar(categoria.getDesccategoria().trim());
					if (lsCategoria.isEmpty() ) {
						categoriaService.suscribir(categoria);
						categoriaList.addItem(categoria);
						Messagebox.show(Labels.getLabel("editarCategoriaController.MSG.suscribirOK"),Labels.getLabel("editarCategoriaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
					}else{
						Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),Labels.getLabel("editarCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
					}
				} else {
						// An existing category is updated without any duplicate-name check.
						categoriaService.actualizacion(categoria);
						categoriaList.updateItem(categoria);
						Messagebox.show(Labels.getLabel("editarCategoriaController.MSG.suscribirOK"),Labels.getLabel("editarCategoriaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				}
				closeWindow();
			} catch (Exception ex) {
				log.error("editarCategoriaController: "+ex);
				Messagebox.show(Labels.getLabel("MSG.Error"),Labels.getLabel("editarCategoriaController.window.title"), Messagebox.OK, Messagebox.ERROR);
			}
	}//onClick$btnSalvar
	
	/**
	 * After OK, deletes the category, removes it from the opener's list and closes the window;
	 * Cancel leaves the window open.
	 */
	public void onClick$btnApagar(Event ev)throws InterruptedException{
		int resp=Messagebox.show(Labels.getLabel("editarCategoriaController.MSG.borrarPergunta"), Labels.getLabel("editarCategoriaController.window.title"), Messagebox.OK | Messagebox.CANCEL, Messagebox.QUESTION);
		if ( resp == Messagebox.OK ) {
			categoriaService.borrar(categoria);
			Messagebox.show(Labels.getLabel("editarCategoriaController.MSG.borrarOK"), Labels.getLabel("editarCategoriaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			categoriaList.removeItem(categoria);
			closeWindow();
		} 
	}
	public Categoria getCategoria() {
		return categoria;
	}

	public void setCategoria(Categoria categoria) {
		this.categoria = categoria;
	}

	public MyListbox getCategoriaList() {
		return categoriaList;
	}

	public void setCategoriaList(MyListbox categoriaList) {
		this.categoriaList = categoriaList;
	}

	public CategoriaService getCategoriaService() {
		return categoriaService;
	}

	public void setCategoriaService(CategoriaService categoriaService) {
		this.categoriaService = categoriaService;
	}

	public List<GrupoCategoria> getLsGrupoCategoria() {
		return lsGrupoCategoria;
	}

	public void setLsGrupoCategoria(List<GrupoCategoria> lsGrupoCategoria) {
		this.lsGrupoCategoria = lsGrupoCategoria;
	}

	public GrupoCategoriaService getGrupoCategoriaService() {
		return grupoCategoriaService;
	}

	public void setGrupoCategoriaService(GrupoCategoriaService grupoCategoriaService) {
		this.grupoCategoriaService = grupoCategoriaService;
	}

	public List<DescontoMonitrip> getLsTipoDescontoMonitrips() {
		return lsTipoDescontoMonitrips;
	}

	public void setLsTipoDescontoMonitrips(List<DescontoMonitrip> lsTipoDescontoMonitrips) {
		this.lsTipoDescontoMonitrips = lsTipoDescontoMonitrips;
	}

	public List<TipoDescontoBPe> getLsTipoDescontoBPe() {
		return lsTipoDescontoBPe;
	}

	public void setLsTipoDescontoBPe(List<TipoDescontoBPe> lsTipoDescontoBPe) {
		this.lsTipoDescontoBPe = lsTipoDescontoBPe;
	}
	
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public MyListbox getTipoPassagemAutorizacaoList() {
		return tipoPassagemAutorizacaoList;
	}
	
	public void setTipoPassagemAutorizacaoList(
			MyListbox tipoPassagemAutorizacaoList) {
		this.tipoPassagemAutorizacaoList = tipoPassagemAutorizacaoList;
	}
	
}
