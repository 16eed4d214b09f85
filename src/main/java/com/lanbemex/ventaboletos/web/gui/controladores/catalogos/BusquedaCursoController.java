/*
 * Searches active Curso records whose nomcurso contains the typed text, sorted by name and paged
 * through plwCurso into CursoList. Composition sets the renderer and the double-click handler,
 * loads the first page and focuses the name box. When a load returns no rows, an information
 * message is shown. A selected or fresh Curso is opened in a modal editor along with the list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Curso;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCurso;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaCursoController")
@Scope("prototype")
public class BusquedaCursoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private transient PagedListWrapper<Curso> plwCurso;

	private MyListbox CursoList;
	private Paging pagingCurso;
	private Textbox txtNombre;

	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		this.CursoList.setItemRenderer(new RenderCurso());
		this.CursoList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				Curso curso = (Curso) CursoList.getSelected();
				verCurso(curso);
			}
		});

		// If this first load finds nothing, the empty-result message already appears when the
		// screen opens.
		refreshLista();
		txtNombre.focus();

	}

	private void verCurso(Curso curso) {
		// A double-click with no selected row gives null, and then nothing opens.
		if (curso == null)
			return;
		Map args = new HashMap();
		args.put("curso", curso);
		args.put("cursoList", CursoList);
		this.openWindow("/gui/catalogos/editarCurso.zul", Labels.getLabel("editarCursoController.window.title"), args, MODAL);
	}

	private void refreshLista() throws InterruptedException {
		HibernateSearchObject<Curso> CursoBusqueda = new HibernateSearchObject<Curso>(Curso.class, pagingCurso.getPageSize());
		// Wildcards wrap the trimmed text: "mat" becomes "%mat%", and an empty box gives "%%",
		// which lists every course with a non-null name.
		CursoBusqueda.addFilterLike("nomcurso", "%" + txtNombre.getText().trim().concat("%"));
		CursoBusqueda.addFilterEqual("activo", Boolean.TRUE);
		CursoBusqueda.addSortAsc("nomcurso");
		// Rows whose cursoId equals -1 are always left out.
		CursoBusqueda.addFilterNotEqual("cursoId", -1);
		plwCurso.init(CursoBusqueda, CursoList, pagingCurso);

		// getData is read after init, so it checks the rows just loaded. Messagebox.show can throw
		// InterruptedException, which is why refreshLista and the handlers that call it declare
		// that exception.
		if (CursoList.getData().length==0)
			Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaCursoController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
	}

	public void onClick$btnRefresh(Event ev) throws InterruptedException {
		refreshLista();
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}

	/**
	 * A fresh Curso passes the null guard in verCurso and opens the editor for creation.
	 */
	public void onClick$btnNovo(Event ev) throws InterruptedException {
		verCurso(new Curso());
	}
}
