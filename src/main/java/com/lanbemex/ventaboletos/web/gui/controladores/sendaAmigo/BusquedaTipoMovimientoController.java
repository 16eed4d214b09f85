/*
 * Lists active movement-type records in a paged ZK listbox, filtered by a description text box and
 * sorted by description, and opens a modal editor for a picked or new record. doAfterCompose sets
 * the renderer and the double-click listener, loads the list and focuses the text box. The search
 * and refresh buttons both call refreshLista, which rebuilds the query from the current text each
 * time. The new button hands verTipoMovimiento an empty record.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.sendaAmigo;

import com.lanbemex.ventaboletos.entidad.TipoMovimiento;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTipoMovimiento;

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
import org.zkoss.zul.Textbox;

/**
 * Prototype scope means each Spring lookup yields a separate instance holding one page's
 * components.
 */
@Controller("busquedaTipoMovimientoController")
@Scope("prototype")
public class BusquedaTipoMovimientoController extends MyGenericForwardComposer
{

	@Autowired 
	private transient PagedListWrapper<TipoMovimiento> plwTipoMovimiento;
	
    private MyListbox tipoMovimientoList;

    private Paging pagingTipoMovimiento;
    private Textbox txtNome;
	
    
	public Paging getPagingTipoMovimiento() {
		return pagingTipoMovimiento;
	}

	public void setPagingTipoMovimiento(Paging pagingTipoMovimiento) {
		this.pagingTipoMovimiento = pagingTipoMovimiento;
	}

	public MyListbox getTipoMovimientoList() {
		return tipoMovimientoList;
	}

	public void setTipoMovimientoList(MyListbox tipoMovimientoList) {
		this.tipoMovimientoList = tipoMovimientoList;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception 
	{
        // The component fields are used only after this call, so the setup below depends on it
        // running first.
        super.doAfterCompose(comp);
        tipoMovimientoList.setItemRenderer(new RenderTipoMovimiento());
        // A double-click passes the selected row, cast to TipoMovimiento, to the editor, and a
        // null selection is stopped there.
        tipoMovimientoList.addEventListener("onDoubleClick", new EventListener() 
        {

            public void onEvent(Event event) throws Exception 
            {
            							TipoMovimiento tipoMovimiento = (TipoMovimiento)tipoMovimientoList.getSelected();
		            							verTipoMovimiento(tipoMovimiento);
            						
            }

        }
        );
        // Initial load, done before focusing the text box.
        refreshLista();
        txtNome.focus();
		
	}
	
    /**
     * A null record returns at once; otherwise the window receives this controller, the record and
     * the listbox under these keys and opens modally.
     */
    private void verTipoMovimiento(TipoMovimiento tipoMovimiento)
    {
        if(tipoMovimiento == null)
        {
            return;
        } else
        {
            Map args = new HashMap();
            args.put("busquedaTipoMovimientoController", this);
            args.put("tipoMovimiento", tipoMovimiento);
            args.put("tipoMovimientoList", tipoMovimientoList);
            openWindow("/gui/senda_amigo/editarTipoMovimiento.zul", Labels.getLabel("editarTipoMovimientoController.window.title"), args, MODAL);
            return;
        }
    }
	
    @SuppressWarnings("unchecked")
	public void refreshLista()
    {
        HibernateSearchObject<TipoMovimiento> tipoMovimientoBusqueda = 
            new HibernateSearchObject<TipoMovimiento>(TipoMovimiento.class, pagingTipoMovimiento.getPageSize());
        // The description filter is always added: an empty box gives "%%", which matches every
        // active record, while "tarj " is trimmed to give "%tarj%".
        tipoMovimientoBusqueda.addFilterLike("descmovimiento", "%"+txtNome.getText().trim().concat("%"));
        tipoMovimientoBusqueda.addSortAsc("descmovimiento");
        tipoMovimientoBusqueda.addFilterEqual("activo", Boolean.TRUE);
        plwTipoMovimiento.init(tipoMovimientoBusqueda, tipoMovimientoList, pagingTipoMovimiento);

        // No rows after loading shows the no-records notice; the InterruptedException declared by
        // Messagebox.show is caught with no further action.
        if(tipoMovimientoList.getData().length == 0)
            try
            {
                Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
                		Labels.getLabel("busquedaTipoMovimientoController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
            }
            catch(InterruptedException interruptedexception) { }
    }	
	
    /**
     * The search and refresh buttons do the same thing and rerun the query with the current text.
     */
    public void onClick$btnPesquisa(Event ev)
    {
        refreshLista();
    }	
    
    public void onClick$btnRefresh(Event ev)
    {
        refreshLista();
    }

    /**
     * The new button opens the editor with a fresh record, so the null check in verTipoMovimiento
     * always passes here.
     */
    public void onClick$btnNovo(Event ev)
    {
        verTipoMovimiento(new TipoMovimiento());
    }

	
}
