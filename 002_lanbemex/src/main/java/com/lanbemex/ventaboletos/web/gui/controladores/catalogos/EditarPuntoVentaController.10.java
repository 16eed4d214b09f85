package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Colonia;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.FormaPagoDet;
import com.lanbemex.ventaboletos.entidad.InstiFinanceira;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Nodo;
import com.lanbemex.ventaboletos.entidad.ParamRecoleccion;
import com.lanbemex.ventaboletos.entidad.PtoVtaUsuarioBancario;
import com.lanbemex.ventaboletos.entidad.PtovtaAntecipacomissao;
import com.lanbemex.ventaboletos.entidad.PtovtaEmpresa;
import com.lanbemex.ventaboletos.entidad.PtovtaHorario;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.UsuarioBancario;
import com.lanbemex.ventaboletos.service.FormaPagoService;
import com.lanbemex.ventaboletos.service.InstiFinanceiraService;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Doublebox;
import org.zkoss.zul.Image;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.api.Timebox;

@Controller("editarPuntoVentaController")
@Scope("prototype")
public class EditarPuntoVentaController extends MyGenericForwardComposer {

    @Autowired
    private PuntoVentaService puntoVentaService;
    @Autowired
    private MonedaService monedaService;
    @Autowired
    private InstiFinanceiraService ptovtaBancoService;
    @Autowired
    private FormaPagoService formaPagoService;
    
    private PuntoVenta puntoVenta;
   
    private Textbox txtCP;
    private MyListbox paramRecoleccionList;
    private MyListbox formaPagoList;
    private MyListbox ptovtaEmpresaList;
    private MyListbox ptovtaUsuarioBancarioList;
    
    private List<InstiFinanceira> lsBanco;
    private List<TipoPuntoVenta> lsTipoPuntoVenta;
    private List<Moneda> lsMoneda;
    private List<Colonia> lsColonia;
    private List<Nodo> lsNodos;
    private List<FormaPago> lsFormaPago;
    private List<FormaPagoDet> lsFormaPagoDet;
    private List<ParamRecoleccion> lsParamRecoleccion;
    private List<UsuarioBancario> lsUsuarioBancario;
    private List<PtovtaEmpresa> lsPtovtaEmpresa;
    private List<PtoVtaUsuarioBancario> lsPtovtaUsuarioBancario;
    private List<PtovtaAntecipacomissao> lsAntecipacomissao;
    private List<PtovtaHorario> lsHorario;
    private List<Empresa> lsEmpresaComissao;
    
    private Radio radDatosTarjetaSi, radDatosTarjetaNo, radAprobacionAutorizado, radAprobacionLatente; 
    private Button btnAdicionarEmpresaComissao;
    private MyComboboxPuntoVenta cmbPuntoVentaPadre;
    private Combobox cmbFormaPago;
    private Combobox cmbEmpresa;
    private Combobox cmbParada;
    private Combobox cmbPtoVtaCheckinParada;
    private Combobox cmbTipoPontoVenta;
    private Combobox cmbMoneda;
    private Combobox cmbBanco;
    private Combobox cmbPessoa;
    private Combobox cmbCiudad;
    private Combobox cmbColonia;
    private Combobox cmbEmpresaComissao;
    private Button btnSalvarFormaPago;
    private Doublebox txtCargosExtras;
    private MyTextbox txtNome, txtNumFax, txtCompl, txtNumAg, txtConta, txtDigito, txtBilhetes, txtCarga , txtEspecie;
    private MyTextbox txtTitularNome, txtTitularCpf, txtTitularRg, txtTitularEmissor;
    private MyTextbox txtNumDoCPuntoVenta, txtRazonSocial;
    private Datebox dateAntecipData;
    private MyTextboxDecimal txtAntecipRetem;
    private MyTextboxDecimal txtAntecipPercentual; 
    private Image img;
    private Timebox timeboxInicio;
    private Timebox timeboxFim;
    private Intbox txtQuant;
    private Intbox txtcodAg;
    private Textbox txtNomeBanco;
    
    private String logFileSelected;
    
    public List<PtovtaAntecipacomissao> getLsPtovtaAntecipa() {
        return lsAntecipacomissao;
    }

    public void setLsPtovtaAntecipa(List<PtovtaAntecipacomissao> lsAntecipacomissao) {
        this.lsAntecipacomissao = lsAntecipacomissao;
    }

    public List<PtovtaHorario> getLsHorario() {
        return lsHorario;
    }

    public void setLsHorario(List<PtovtaHorario> lsHorario) {
        this.lsHorario = lsHorario;
    }

    public List<TipoPuntoVenta> getLsTipoPuntoVenta() {
        return lsTipoPuntoVenta;
    }

    public void setLsTipoPuntoVenta(List<TipoPuntoVenta> lsTipoPuntoVenta) {
        this.lsTipoPuntoVenta = lsTipoPuntoVenta;
    }

    public MonedaService getMonedaService() {
        return monedaService;
    }

    public void setMonedaService(MonedaService monedaService) {
        this.monedaService = monedaService;
    }

    public List<Moneda> getLsMoneda() {
        return lsMoneda;
    }

    public void setLsMoneda(List<Moneda> lsMoneda) {
        this.lsMoneda = lsMoneda;
    }

    public InstiFinanceiraService getBancoService() {
        return ptovtaBancoService;
    }

    public void setBancoService(InstiFinanceiraService ptovtaBancoService) {
        this.ptovtaBancoService = ptovtaBancoService;
    }

    public List<InstiFinanceira> getLsBanco() {
        return lsBanco;
    }

    public void setLsBanco(List<InstiFinanceira> lsBanco) {
        this.lsBanco = lsBanco;
    }

    public Combobox getCmbBanco() {
        return cmbBanco;
    }

    public void setCmbBanco(Combobox cmbBanco) {
        this.cmbBanco = cmbBanco;
    }

    public Combobox getCmbPessoa() {
        return cmbPessoa;
    }

    public void setCmbPessoa(Combobox cmbPessoa) {
        this.cmbPessoa = cmbPessoa;
    }

    public Image getImg() {
        return img;
    }

    public void setImg(Image img) {
        this.img = img;
    }

    public Radio getRadAprobacionAutorizado() {
        return radAprobacionAutorizado;
    }

    public void setRadAprobacionAutorizado(Radio radAprobacionAutorizado) {
        this.radAprobacionAutorizado = radAprobacionAutorizado;
    }

    public Radio getRadAprobacionLatente() {
        return radAprobacionLatente;
    }

    public void setRadAprobacionLatente(Radio radAprobacionLatente) {
        this.radAprobacionLatente = radAprobacionLatente;
    }

    public Radio getRadDatosTarjetaNo() {
        return radDatosTarjetaNo;
    }

    public void setRadDatosTarjetaNo(Radio radDatosTarjetaNo) {
        this.radDatosTarjetaNo = radDatosTarjetaNo;
    }

    public Radio getRadDatosTarjetaSi() {
        return radDatosTarjetaSi;
    }

    public void setRadDatosTarjetaSi(Radio radDatosTarjetaSi) {
        this.radDatosTarjetaSi = radDatosTarjetaSi;
    }

    public MyTextbox getTxtNome() {
        return txtNome;
    }

    public void setTxtNome(MyTextbox txtNome) {
        this.txtNome = txtNome;
    }

    public MyTextbox getTxtTitularNome() {
        return txtTitularNome;
    }

    public void setTxtTitularNome(MyTextbox txtTitularNome) {
        this.txtTitularNome = txtTitularNome;
    }

    public MyTextbox getTxtTitularCpf() {
        return txtTitularCpf;
    }

    public void setTxtTitularCpf(MyTextbox txtTitularCpf) {
        this.txtTitularCpf = txtTitularCpf;
    }

    public MyTextbox getTxtTitularRg() {
        return txtTitularRg;
    }

    public void setTxtTitularRg(MyTextbox txtTitularRg) {
        this.txtTitularRg = txtTitularRg;
    }

    public MyTextbox getTxtTitularEmissor() {
        return txtTitularEmissor;
    }

    public void setTxtTitularEmissor(MyTextbox txtTitularEmissor) {
        this.txtTitularEmissor = txtTitularEmissor;
    }

    public MyListbox getFormaPagoList() {
        return formaPagoList;
    }

    public void setFormaPagoList(MyListbox formaPagoList) {
        this.formaPagoList = formaPagoList;
    }

    public List<FormaPago> getLsFormaPago() {
        return lsFormaPago;
    }

    public void setLsFormaPago(List<FormaPago> lsFormaPago) {
        this.lsFormaPago = lsFormaPago;
    }

    public Combobox getCmbFormaPago() {
        return cmbFormaPago;
    }

    public void setCmbFormaPago(Combobox cmbFormaPago) {
        this.cmbFormaPago = cmbFormaPago;
    }

    public Doublebox getTxtCargosExtras() {
        return txtCargosExtras;
    }

    public void setTxtCargosExtras(Doublebox txtCargosExtras) {
        this.txtCargosExtras = txtCargosExtras;
    }

    public List<Nodo> getLsNodos() {
        return lsNodos;
    }

    public void setLsNodos(List<Nodo> lsNodos) {
        this.lsNodos = lsNodos;
    }

    public Button getBtnSalvarFormaPago() {
        return btnSalvarFormaPago;
    }

    public void setBtnSalvarFormaPago(Button btnSalvarFormaPago) {
        this.btnSalvarFormaPago = btnSalvarFormaPago;
    }

    public FormaPagoService getFormaPagoService() {
        return formaPagoService;
    }

    public void setFormaPagoService(FormaPagoService formaPagoService) {
        this.formaPagoService = formaPagoService;
    }

    public List<FormaPagoDet> getLsFormaPagoDet() {
        return lsFormaPagoDet;
    }

    public void setLsFormaPagoDet(List<FormaPagoDet> lsFormaPagoDet) {
        this.lsFormaPagoDet = lsFormaPagoDet;
    }

    public Combobox getCmbCiudad() {
        return cmbCiudad;
    }

    public void setCmbCiudad(Combobox cmbCiudad) {
        this.cmbCiudad = cmbCiudad;
    }

    public Combobox getCmbEmpresa() {
        return cmbEmpresa;
    }

    public void setCmbEmpresa(Combobox cmbEmpresa) {
        this.cmbEmpresa = cmbEmpresa;
    }

    public Combobox getCmbParada() {
        return cmbParada;
    }

    public void setCmbParada(Combobox cmbParada) {
        this.cmbParada = cmbParada;
    }

    public Combobox getCmbPtoVtaCheckinParada() {
        return cmbPtoVtaCheckinParada;
    }

    public void setCmbPtoVtaCheckinParada(Combobox cmbPtoVtaCheckinParada) {
        this.cmbPtoVtaCheckinParada = cmbPtoVtaCheckinParada;
    }

    public Combobox getCmbMoneda() {
        return cmbMoneda;
    }

    public void setCmbMoneda(Combobox cmbMoneda) {
        this.cmbMoneda = cmbMoneda;
    }

    public Combobox getCmbTipoPontoVenta() {
        return cmbTipoPontoVenta;
    }

    public void setCmbTipoPontoVenta(Combobox cmbTipoPontoVenta) {
        this.cmbTipoPontoVenta = cmbTipoPontoVenta;
    }

    public List<Colonia> getLsColonia() {
        return lsColonia;
    }

    public void setLsColonia(List<Colonia> lsColonia) {
        this.lsColonia = lsColonia;
    }

    public Combobox getCmbColonia() {
        return cmbColonia;
    }

    public void setCmbColonia(Combobox cmbColonia) {
        this.cmbColonia = cmbColonia;
    }

    public Textbox getTxtCP() {
        return txtCP;
    }

    public void setTxtCP(Textbox txtCP) {
        this.txtCP = txtCP;
    }

    public MyTextbox getTxtNumAg() {
        return txtNumAg;
    }

    public void setTxtNumAg(MyTextbox txtNumAg) {
        this.txtNumAg = txtNumAg;
    }

    public List<UsuarioBancario> getLsUsuarioBancario() {
        return lsUsuarioBancario;
    }

    public void setLsUsuarioBancario(List<UsuarioBancario> lsUsuarioBancario) {
        this.lsUsuarioBancario = lsUsuarioBancario;
    }

    public List<ParamRecoleccion> getLsParamRecoleccion() {
        return lsParamRecoleccion;
    }

    public void setLsParamRecoleccion(List<ParamRecoleccion> lsParamRecoleccion) {
        this.lsParamRecoleccion = lsParamRecoleccion;
    }

    public Intbox getTxtQuant() {
        return txtQuant;
    }

    public void setTxtQuant(Intbox txtQuant) {
        this.txtQuant = txtQuant;
    }

    public Intbox getTxtcodAg() {
        return txtcodAg;
    }

    public void setTxtcodAg(Intbox txtcodAg) {
        this.txtcodAg = txtcodAg;
    }

    public MyTextbox getTxtNumFax() {
        return txtNumFax;
    }

    public void setTxtNumFax(MyTextbox txtNumFax) {
        this.txtNumFax = txtNumFax;
    }

    public MyTextbox getTxtCompl() {
        return txtCompl;
    }

    public void setTxtCompl(MyTextbox txtCompl) {
        this.txtCompl = txtCompl;
    }

    public MyTextbox getTxtEspecie() {
        return txtEspecie;
    }

    public void setTxtEspecie(MyTextbox txtEspecie) {
        this.txtEspecie = txtEspecie;
    }

    public Textbox getTxtNomeBanco() {
        return txtNomeBanco;
    }

    public void setTxtNomeBanco(Textbox txtNomeBanco) {
        this.txtNomeBanco = txtNomeBanco;
    }

    public MyTextbox getTxtConta() {
        return txtConta;
    }

    public void setTxtConta(MyTextbox txtConta) {
        this.txtConta = txtConta;
    }

    public MyTextbox getTxtDigito() {
        return txtDigito;
    }

    public void setTxtDigito(MyTextbox txtDigito) {
        this.txtDigito = txtDigito;
    }

    public MyTextbox getTxtBilhetes() {
        return txtBilhetes;
    }

    public void setTxtBilhetes(MyTextbox txtBilhetes) {
        this.txtBilhetes = txtBilhetes;
    }

    public MyTextbox getTxtCarga() {
        return txtCarga;
    }

    public void setTxtCarga(MyTextbox txtCarga) {
        this.txtCarga = txtCarga;
    }

    public Datebox getDateAntecipData() {
        return dateAntecipData;
    }

    public void setDateAntecipData(Datebox dateAntecipData) {
        this.dateAntecipData = dateAntecipData;
    }

    public MyTextboxDecimal getTxtAntecipRetem() {
        return txtAntecipRetem;
    }

    public void setTxtAntecipRetem(MyTextboxDecimal txtAntecipRetem) {
        this.txtAntecipRetem = txtAntecipRetem;
    }

    public MyTextboxDecimal getTxtAntecipPercentual() {
        return txtAntecipPercentual;
    }

    public void setTxtAntecipPercentual(MyTextboxDecimal txtAntecipPercentual) {
        this.txtAntecipPercentual = txtAntecipPercentual;
    }

    public Timebox getTimeboxInicio() {
        return timeboxInicio;
    }

    public void setTimeboxInicio(Timebox timeboxInicio) {
        this.timeboxInicio = timeboxInicio;
    }

    public Timebox getTimeboxFim() {
        return timeboxFim;
    }

    public void setTimeboxFim(Timebox timeboxFim) {
        this.timeboxFim = timeboxFim;
    }

    public MyListbox getParamRecoleccionList() {
        return paramRecoleccionList;
    }

    public void setParamRecoleccionList(MyListbox paramRecoleccionList) {
        this.paramRecoleccionList = paramRecoleccionList;
    }

    public List<PtovtaEmpresa> getLsPtovtaEmpresa() {
        return lsPtovtaEmpresa;
    }

    public void setLsPtovtaEmpresa(List<PtovtaEmpresa> lsPtovtaEmpresa) {
        this.lsPtovtaEmpresa = lsPtovtaEmpresa;
    }

    public MyListbox getPtovtaEmpresaList() {
        return ptovtaEmpresaList;
    }

    public void setPtovtaEmpresaList(MyListbox ptovtaEmpresaList) {
        this.ptovtaEmpresaList = ptovtaEmpresaList;
    }

    public List<PtoVtaUsuarioBancario> getLsPtovtaUsuarioBancario() {
        return lsPtovtaUsuarioBancario;
    }

    public void setLsPtovtaUsuarioBancario(List<PtoVtaUsuarioBancario> lsPtovtaUsuarioBancario) {
        this.lsPtovtaUsuarioBancario = lsPtovtaUsuarioBancario;
    }

    public MyListbox getPtovtaUsuarioBancarioList() {
        return ptovtaUsuarioBancarioList;
    }

    public void setPtovtaUsuarioBancarioList(MyListbox ptovtaUsuarioBancarioList) {
        this.ptovtaUsuarioBancarioList = ptovtaUsuarioBancarioList;
    }

    public List<Empresa> getLsEmpresaComissao() {
        return lsEmpresaComissao;
    }

    public void setLsEmpresaComissao(List<Empresa> lsEmpresaComissao) {
        this.lsEmpresaComissao = lsEmpresaComissao;
    }

    public Combobox getCmbEmpresaComissao() {
        return cmbEmpresaComissao;
    }

    public void setCmbEmpresaComissao(Combobox cmbEmpresaComissao) {
        this.cmbEmpresaComissao = cmbEmpresaComissao;
    }

    public Button getBtnAdicionarEmpresaComissao() {
        return btnAdicionarEmpresaComissao;
    }

    public void setBtnAdicionarEmpresaComissao(Button btnAdicionarEmpresaComissao) {
        this.btnAdicionarEmpresaComissao = btnAdicionarEmpresaComissao;
    }

    public MyTextbox getTxtNumDoCPuntoVenta() {
        return txtNumDoCPuntoVenta;
    }

    public void setTxtNumDoCPuntoVenta(MyTextbox txtNumDoCPuntoVenta) {
        this.txtNumDoCPuntoVenta = txtNumDoCPuntoVenta;
    }

    public MyTextbox getTxtRazonSocial() {
        return txtRazonSocial;
    }

    public void setTxtRazonSocial(MyTextbox txtRazonSocial) {
        this.txtRazonSocial = txtRazonSocial;
    }

    public String getLogFileSelected() {
        return logFileSelected;
    }

    public void setLogFileSelected(String logFileSelected) {
        this.logFileSelected = logFileSelected;
    }
    
    // A sales point that already has subordinate points cannot be given a parent itself
    public void onChange$cmbPuntoVentaPadre(Event ev) throws InterruptedException{
        if(puntoVenta.getPuntoventaId() != null){
            List<PuntoVenta> lsPuntosSubordinados = puntoVentaService.buscarPuntoVentaSubordinados(puntoVenta);
            if(!lsPuntosSubordinados.isEmpty()){
                StringBuilder sbPuntosSubordinados = new StringBuilder("\n");
                for(PuntoVenta pv : lsPuntosSubordinados){
                    sbPuntosSubordinados.append(pv.getNombpuntoventa()).append("\n");
                }
                Messagebox.show(Labels.getLabel("editarPuntoVentaController.msg.naopodesersubordinadapossuisubordinadas") + sbPuntosSubordinados.toString(), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION) ;
                cmbPuntoVentaPadre.setSelectedItem(null);
                cmbPuntoVentaPadre.setText(null);
            }
        }
    }

}
