/*
 * Backs a search screen for active OrgaoConcedente records. refreshLista builds a case-insensitive
 * contains filter on descOrgao from txtNome, sorts by that description and lets plwOrgaoConcedente
 * fill the paged listbox, showing an information box when nothing matches. The first search runs
 * in doAfterCompose, after the renderer and the double-click listener are installed.
 * Double-clicking opens editarOrgaoConcedente.zul as a modal with the chosen record and the
 * listbox. No button on this screen creates a new record.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderOrgaoConcedente;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@SuppressWarnings("serial")
@Controller("busquedaOrgaoConcedenteController")
@Scope("prototype")
public class BusquedaOrgaoConcedenteController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private transient PagedListWrapper<OrgaoConcedente> plwOrgaoConcedente;

	private MyListbox orgaoConcedenteList;
	private Paging pagingOrgaoConcedente;

	private Textbox txtNome;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The component fields are used right after this call, so it must stay first.
		super.doAfterCompose(comp);
		orgaoConcedenteList.setItemRenderer(new RenderOrgaoConcedente());

		orgaoConcedenteList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				OrgaoConcedente a = (OrgaoConcedente) orgaoConcedenteList.getSelected();
				verOrgaoConcedente(a);
			}
		});

		refreshLista();
		txtNome.focus();
	}

	private void verOrgaoConcedente(OrgaoConcedente o) {
		// A null selection opens nothing.
		if (o == null)
			return;
		Map args = new HashMap();
		args.put("orgaoConcedente", o);
		args.put("orgaoConcedenteList", orgaoConcedenteList);
		openWindow("/gui/catalogos/editarOrgaoConcedente.zul", Labels.getLabel("editarOrgaoConcedenteController.window.title"), args, MODAL);
	}

	private void refreshLista() {
		HibernateSearchObject<OrgaoConcedente> orgaoConcedenteBusqueda = new HibernateSearchObject(OrgaoConcedente.class,
				pagingOrgaoConcedente.getPageSize());
		// ILike makes the match case-insensitive: typing ' Sec ' searches %Sec% and also finds
		// descriptions containing SEC or sec, while an empty box yields %%.
		orgaoConcedenteBusqueda.addFilterILike("descOrgao", "%" + txtNome.getText().trim().concat("%"));
		orgaoConcedenteBusqueda.addSortAsc("descOrgao");
		orgaoConcedenteBusqueda.addFilterEqual("activo", Boolean.TRUE);

		plwOrgaoConcedente.init(orgaoConcedenteBusqueda, orgaoConcedenteList, pagingOrgaoConcedente);
		// This also fires on the first load from doAfterCompose, so an empty result shows the
		// message as the screen opens.
		if (orgaoConcedenteList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaOrgaoConcedenteController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}

	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
}
