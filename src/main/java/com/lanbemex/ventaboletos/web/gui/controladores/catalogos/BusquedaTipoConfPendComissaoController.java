/*
 * Lists active ConferenciaPendencia records in a paged listbox and opens an editor window for a
 * chosen or new one. Composition installs the renderer and a double-click handler, then runs
 * atualizar once; the search and refresh buttons rerun it. atualizar filters by the description
 * text only when the box is not empty, always restricts to active rows and sorts by descpendencia.
 * It then loads through the paged list wrapper and shows a notice if nothing matched. The editor
 * receives the entity and this listbox in its argument map.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.ConferenciaPendencia;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfPendenciaComissao;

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
import org.zkoss.zul.Paging;

@Controller("busquedaTipoConfCondComissaoController")
@Scope("prototype")
public class BusquedaTipoConfPendComissaoController extends MyGenericForwardComposer
{
	private static final long serialVersionUID = 1L;

	@Autowired
	private transient PagedListWrapper<ConferenciaPendencia> pageListWrapperConferenciaPendencia;
	
	private MyTextbox txtDescricao;
	private Paging pagingTipoConfPendComissao;
	private MyListbox confPendComissaoList;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception 
	{
		super.doAfterCompose(comp);

		confPendComissaoList.setItemRenderer(new RenderConfPendenciaComissao());
		confPendComissaoList.addEventListener("onDoubleClick", new EventListener()
		{
			public void onEvent(Event event) throws Exception 
			{
				ConferenciaPendencia conferenciaPendencia = (ConferenciaPendencia) confPendComissaoList.getSelected();
				verTipoConfPendencia(conferenciaPendencia);
			}
		});
		
		atualizar();
	}
	
	public void onClick$btnNovo()
	{
		verTipoConfPendencia(new ConferenciaPendencia());
	}
	
	public void onClick$btnPesquisa()
	{
		atualizar();
	}
	
	public void onClick$btnRefresh()
	{
		atualizar();
	}

	private void atualizar()
	{
		HibernateSearchObject<ConferenciaPendencia> conferenciaPendenciaBusqueda = new HibernateSearchObject<>
		(ConferenciaPendencia.class, pagingTipoConfPendComissao.getPageSize());
		
		String descricao = txtDescricao.getValue();
		// Only a truly empty string skips the filter. "   " is not empty, trims to "" and yields
		// the pattern "%", which matches any non-null description.
		if(!descricao.isEmpty())
		{
			// Prefix match on descpendencia: "taxa " becomes "taxa%". A description starting with
			// taxa matches, while one containing it only later does not.
			conferenciaPendenciaBusqueda.addFilterILike("descpendencia", descricao.trim().concat("%"));	
		}

		conferenciaPendenciaBusqueda.addSortAsc("descpendencia");
		conferenciaPendenciaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		
		pageListWrapperConferenciaPendencia.init(conferenciaPendenciaBusqueda, confPendComissaoList, pagingTipoConfPendComissao);
		
		if(confPendComissaoList.getData().length == 0)
		{
			try
			{
				Messagebox.show
				(
					Labels.getLabel("MSG.ningunRegistro"), 
					Labels.getLabel("busquedaCoeficienteTarifaController.window.title"), 
					Messagebox.OK, 
					Messagebox.INFORMATION
				);
			}
			catch (InterruptedException e) {}
		}
	}
	
	private void verTipoConfPendencia(ConferenciaPendencia conferenciaPendencia)
	{
		// No null check is made here, so whatever the double-click handler reads from the
		// selection is passed to the editor as is.
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("listBoxConfPendComissao", confPendComissaoList);
		args.put("confPendComissao", conferenciaPendencia); 
		
		// Opened through PantallaUtileria with the desktop, rather than through the inherited
		// openWindow with MODAL that the other search screens here use.
		PantallaUtileria.openWindow
		(
			"/gui/catalogos/editarTipoConfPendComissao.zul", 
			Labels.getLabel("editarTipoConfPendComissao.window.title"), 
			args, 
			desktop
		);
	}
}
