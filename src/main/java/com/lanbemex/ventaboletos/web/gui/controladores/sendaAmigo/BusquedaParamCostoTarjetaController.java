/*
 * Lists active card-cost parameter records for the logged-in user's companies in a paged ZK
 * listbox, and opens a modal editor for a picked or new record. doAfterCompose stores the user's
 * company list, sets the renderer and the double-click listener, then calls refreshLista.
 * refreshLista builds a HibernateSearchObject from the company combobox and hands it, with the
 * listbox and paging component, to the PagedListWrapper. The refresh button reruns that query, and
 * the new button opens the editor with an empty record. lsEmpresa is the shared state that bounds
 * the query whenever no company is chosen.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.sendaAmigo;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.ParamCostoTarjeta;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.ParamCostoTarjetaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderSendaAmigoParamCostoTarjeta;

import java.util.ArrayList;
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

/**
 * Prototype scope makes Spring create a new instance on each lookup, so the component fields and
 * lsEmpresa hold the state of one page only.
 */
@Controller("busquedaParamCostoTarjetaController")
@Scope("prototype")
public class BusquedaParamCostoTarjetaController extends MyGenericForwardComposer
{
	
	@Autowired
	private transient PagedListWrapper<ParamCostoTarjeta> plwParamCostoTarjeta;
	
	@Autowired
	private ParamCostoTarjetaService paramCostoTarjetaService; 
	
	@Autowired
	private EmpresaService empresaService;
	
    /**
     * Companies of the logged-in user, read once in doAfterCompose; refreshLista filters by this
     * whole list when cmbEmpresa has no selection.
     */
    private List<Empresa> lsEmpresa;

    private List<ParamCostoTarjeta> lsParamCostoTarjeta;

    private Combobox cmbEmpresa;

    private MyListbox paramCostoTarjetaList;

    private Paging pagingParamCostoTarjeta;

    public BusquedaParamCostoTarjetaController()
    {
    }

    @Override
    public void doAfterCompose(Component comp)throws Exception
    {
        // Read before refreshLista runs at the end of this method, because its no-selection branch
        // filters by this list.
        lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
        // The listbox, paging and combobox fields are used only after this call returns, so the
        // renderer and listener setup must come after it.
        super.doAfterCompose(comp);
        paramCostoTarjetaList.setItemRenderer(new RenderSendaAmigoParamCostoTarjeta());
        // A double-click opens the editor for the selected row; getSelected is cast to
        // ParamCostoTarjeta, so the listbox must hold only that type.
        paramCostoTarjetaList.addEventListener("onDoubleClick" ,new EventListener () 
        {
        	public void onEvent(Event event) throws Exception 
        	{
        			ParamCostoTarjeta pa = (ParamCostoTarjeta)paramCostoTarjetaList.getSelected();
        			verParamCostoTarjeta(pa);
        	}
        	
        });
        lsParamCostoTarjeta = new ArrayList<ParamCostoTarjeta>();
        // Initial load; if the combobox has no selection yet, the list shows active records of
        // every company in lsEmpresa.
        refreshLista();
    }

    public void onClick$btnRefresh(Event ev)
    {
        refreshLista();
    }

    public void onClick$btnNovo(Event ev)
    {
        verParamCostoTarjeta(new ParamCostoTarjeta());
    }

    /**
     * Opens the editor window modally for the given record, or does nothing for null, which is
     * what a double-click with no selected row passes in.
     */
    private void verParamCostoTarjeta(ParamCostoTarjeta pa)
    {
        if(pa == null)
        {
            return;
        } else
        {
            // The keys are the names under which the window receives this controller, the record
            // and the listbox.
            Map args = new HashMap();
            args.put("BusquedaParamCostoTarjetaController", this);
            args.put("paramCostoTarjeta", pa);
            args.put("paramCostoTarjetaList", paramCostoTarjetaList);
            openWindow("/gui/senda_amigo/editarParamCostoTarjeta.zul", Labels.getLabel("busquedaParamCostoTarjetaController.window.title"), args, MODAL);
            return;
        }
    }
    
    
    public void refreshLista()
    {
        // The paging component's page size sets how many rows each query page holds.
        HibernateSearchObject<ParamCostoTarjeta> paramCostoTarjetaBusqueda = new HibernateSearchObject<ParamCostoTarjeta>(ParamCostoTarjeta.class, pagingParamCostoTarjeta.getPageSize());
        // Only active records are listed, whatever company filter is added next.
        paramCostoTarjetaBusqueda.addFilterEqual("activo", Boolean.valueOf(true));
        Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
        // A chosen company narrows the query to that one company; otherwise any company in
        // lsEmpresa is allowed, so a user with companies A and B sees records of both.
        if(cbiEmpresa != null)
        {
            Empresa empresa = (Empresa)cbiEmpresa.getValue();
            paramCostoTarjetaBusqueda.addFilterEqual("empresa", empresa);
        } else
        {
            paramCostoTarjetaBusqueda.addFilterIn("empresa", lsEmpresa);
        }
        // Rows come back ordered by company.
        paramCostoTarjetaBusqueda.addSortAsc("empresa");
        plwParamCostoTarjeta.init(paramCostoTarjetaBusqueda, paramCostoTarjetaList, pagingParamCostoTarjeta);
        // Checked after the wrapper has loaded the listbox: an empty result shows the no-records
        // notice in an information box, and the InterruptedException that Messagebox.show declares
        // is caught with no further action.
        if(paramCostoTarjetaList.getData().length == 0)
        {
            try
            {
                Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaParamCostoTarjetaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
            }
            catch(InterruptedException interruptedexception) { }
        }
    }

    public Paging getPagingParamCostoTarjeta()
    {
        return pagingParamCostoTarjeta;
    }

    public void setPagingParamCostoTarjeta(Paging pagingParamCostoTarjeta)
    {
        this.pagingParamCostoTarjeta = pagingParamCostoTarjeta;
    }

    public Combobox getCmbEmpresa()
    {
        return cmbEmpresa;
    }

    public void setCmbEmpresa(Combobox cmbEmpresa)
    {
        this.cmbEmpresa = cmbEmpresa;
    }

	public EmpresaService getEmpresaService() {
		return empresaService;
	}

	public void setEmpresaService(EmpresaService empresaService) {
		this.empresaService = empresaService;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<ParamCostoTarjeta> getLsParamCostoTarjeta() {
		return lsParamCostoTarjeta;
	}

	public void setLsParamCostoTarjeta(List<ParamCostoTarjeta> lsParamCostoTarjeta) {
		this.lsParamCostoTarjeta = lsParamCostoTarjeta;
	}

	public MyListbox getParamCostoTarjetaList() {
		return paramCostoTarjetaList;
	}

	public void setParamCostoTarjetaList(MyListbox paramCostoTarjetaList) {
		this.paramCostoTarjetaList = paramCostoTarjetaList;
	}

	public ParamCostoTarjetaService getParamCostoTarjetaService() {
		return paramCostoTarjetaService;
	}

	public void setParamCostoTarjetaService(ParamCostoTarjetaService paramCostoTarjetaService) {
		this.paramCostoTarjetaService = paramCostoTarjetaService;
	}

	public PagedListWrapper<ParamCostoTarjeta> getPlwParamCostoTarjeta() {
		return plwParamCostoTarjeta;
	}

	public void setPlwParamCostoTarjeta(PagedListWrapper<ParamCostoTarjeta> plwParamCostoTarjeta) {
		this.plwParamCostoTarjeta = plwParamCostoTarjeta;
	}
}
