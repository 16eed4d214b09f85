/*
 * Lists active Custom entries whose chave contains the typed text, optionally narrowed to one
 * SistemaEnum and sorted by valor, paged through plwCustom into customList. Composition builds the
 * system choices, sets up the list, loads it and focuses the key box. If a load finds nothing, an
 * information message appears. Entries open in a modal editor. A separate upload window, reached
 * only through btnUpLoad, receives just the list component, and getExibirBtnUpload reports whether
 * the logged-in user holds the upload permission.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Custom;
import com.lanbemex.ventaboletos.enums.SistemaEnum;
import com.lanbemex.ventaboletos.service.FuncionSistemaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCustom;
import com.trg.search.Search;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaCustomController")
@Scope("prototype")
public class BusquedaCustomController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private transient PagedListWrapper<Custom> plwCustom;
	@Autowired
	private FuncionSistemaService funcionSistemaService;

	private MyListbox customList;
	private Paging pagingCustom;
	private Textbox txtChave;
	private Combobox cmbSistema;
	private List<SistemaEnum> lsSistemaEnum;
	/**
	 * Only the accessor pair below reads or writes this field. refreshLista builds a local search
	 * with the same name and leaves this field alone.
	 */
	private Search customBusqueda;

	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		// The list is set after composition and holds every SistemaEnum constant in declaration
		// order. Arrays.asList gives a fixed-size list, so the setter is the way to replace it.
		lsSistemaEnum = Arrays.asList(SistemaEnum.values());

		// The superclass call has already wired customList, pagingCustom, txtChave and cmbSistema
		// by id, which this code depends on.
		customList.setItemRenderer(new RenderCustom());
		customList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				Custom custom = (Custom) customList.getSelected();
				verCustom(custom);
			}
		});

		refreshLista();
		txtChave.focus();
	}

	private void verCustom(Custom custom) {
		// A double-click with no selected row gives null, and then no editor opens.
		if (custom == null)
			return;
		Map args = new HashMap();
		args.put("custom", custom);
		args.put("customList", customList);
		this.openWindow("/gui/catalogos/editarCustom.zul", Labels.getLabel("customController.window.title"), args, MODAL);
	}

	private void verCustomUploadArquivo() {
		Map args = new HashMap();
		args.put("customList", customList);
		// Unlike verCustom, this window gets no record, only the list under "customList".
		this.openWindow("/gui/catalogos/editarCustomUploadArquivo.zul", Labels.getLabel("customController.uploadArquivo.titulo"), args, MODAL);
	}

	private void refreshLista() {
		HibernateSearchObject<Custom> customBusqueda = new HibernateSearchObject<Custom>(Custom.class, pagingCustom.getPageSize());
		// Wildcards wrap the trimmed text: " smtp" becomes "%smtp%", and an empty box gives "%%",
		// which matches any non-null chave.
		customBusqueda.addFilterLike("chave", "%" + txtChave.getText().trim().concat("%"));
		Comboitem cbiSistema = cmbSistema.getSelectedItem();
		if (cbiSistema != null) {
			// The combobox item holds the enum itself, but the query compares the sistema column
			// with getValor, not with the constant.
			SistemaEnum sistema = (SistemaEnum) cbiSistema.getValue();
			customBusqueda.addFilterEqual("sistema", sistema.getValor());
		}
		customBusqueda.addFilterEqual("activo", Boolean.TRUE);
		// The results are ordered by valor, not by the chave being searched.
		customBusqueda.addSortAsc("valor");
		plwCustom.init(customBusqueda, customList, pagingCustom);
		// If the current page has no rows, the user is told so.
		if (customList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("customController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {} 
		}

	}

	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev) {
		// A new empty Custom is never null, so it passes the guard in verCustom and opens the
		// editor for creation.
		verCustom(new Custom());
	}

	public void onClick$btnUpLoad(Event ev) {
		verCustomUploadArquivo();
	}

	public PagedListWrapper<Custom> getPlwCustom() {
		return plwCustom;
	}

	public void setPlwCustom(PagedListWrapper<Custom> plwCustom) {
		this.plwCustom = plwCustom;
	}

	public MyListbox getCustomList() {
		return customList;
	}

	public void setCustomList(MyListbox customList) {
		this.customList = customList;
	}

	public Paging getPagingCustom() {
		return pagingCustom;
	}

	public void setPagingCustom(Paging pagingCustom) {
		this.pagingCustom = pagingCustom;
	}

	public Textbox getTxtChave() {
		return txtChave;
	}

	public void setTxtChave(Textbox txtChave) {
		this.txtChave = txtChave;
	}

	public Combobox getCmbSistema() {
		return cmbSistema;
	}

	public void setCmbSistema(Combobox cmbSistema) {
		this.cmbSistema = cmbSistema;
	}

	public List<SistemaEnum> getLsSistemaEnum() {
		return lsSistemaEnum;
	}

	public void setLsSistemaEnum(List<SistemaEnum> lsSistemaEnum) {
		this.lsSistemaEnum = lsSistemaEnum;
	}

	public Search getCustomBusqueda() {
		return customBusqueda;
	}

	public void setCustomBusqueda(Search customBusqueda) {
		this.customBusqueda = customBusqueda;
	}

	/**
	 * The permission is looked up on the logged-in user each time this is called, so the answer
	 * follows whoever is logged in at that moment. The key string must match the permission key
	 * exactly.
	 */
	public Boolean getExibirBtnUpload() {
		return UsuarioLogado.getUsuarioLogado().isPermisoClave("COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.CUSTOMSISTEMA.UPLOADARQUIVOCONFIGURACAO");
	}
}
