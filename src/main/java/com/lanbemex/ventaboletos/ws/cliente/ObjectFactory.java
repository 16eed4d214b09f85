/*
 * Maps the service's XML element names to the Java beans in this package for JAXB. It does this
 * through two kinds of method. No-argument create methods each return a new, empty bean for one
 * bound class. One-argument create methods carry @XmlElementDecl and wrap a bean in a JAXBElement,
 * using one of the QName constants declared at the top. A JAXBContext built for this package reads
 * this registry, so the constants, the annotation names and the classes named here must stay in
 * step for requests and replies to marshal and unmarshal under the same element names. The factory
 * keeps no per-instance state, and every call allocates a new object.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Every element name used by the wrappers below shares one namespace URI and differs only in
     * local part. JAXB matches elements by comparing QNames, and QName equality looks only at
     * namespace and local part, never at the prefix, so a reply that uses any prefix for this
     * namespace still matches these constants. Because they are static finals, they are built
     * during class initialization, before any factory method can run, so the JAXBElement
     * constructor, which rejects a null name, never receives one from this class.
     */
    private final static QName _ValidarDisponibilidadCorreoResponse_QNAME = new QName("http://ws.lanbemex.com/", "validarDisponibilidadCorreoResponse");
    private final static QName _BuscarTerminal_QNAME = new QName("http://ws.lanbemex.com/", "buscarTerminal");
    private final static QName _BuscarParadas_QNAME = new QName("http://ws.lanbemex.com/", "buscarParadas");
    private final static QName _ValidaEstudanteVendaExternaResponse_QNAME = new QName("http://ws.lanbemex.com/", "validaEstudanteVendaExternaResponse");
    private final static QName _ConsultarAutobusResponse_QNAME = new QName("http://ws.lanbemex.com/", "consultarAutobusResponse");
    private final static QName _BloquearAsientos_QNAME = new QName("http://ws.lanbemex.com/", "bloquearAsientos");
    private final static QName _BloquearAsientosAgenciaResponse_QNAME = new QName("http://ws.lanbemex.com/", "bloquearAsientosAgenciaResponse");
    private final static QName _ValidaEstudanteVendaExterna_QNAME = new QName("http://ws.lanbemex.com/", "validaEstudanteVendaExterna");
    private final static QName _ConfirmarReservacion_QNAME = new QName("http://ws.lanbemex.com/", "confirmarReservacion");
    private final static QName _BuscarOrigenDestinoVentaResponse_QNAME = new QName("http://ws.lanbemex.com/", "buscarOrigenDestinoVentaResponse");
    private final static QName _ConfirmarReservacionResponse_QNAME = new QName("http://ws.lanbemex.com/", "confirmarReservacionResponse");
    private final static QName _BuscarLevantesResponse_QNAME = new QName("http://ws.lanbemex.com/", "buscarLevantesResponse");
    private final static QName _BuscarCategoriasInternetResponse_QNAME = new QName("http://ws.lanbemex.com/", "buscarCategoriasInternetResponse");
    /**
     * transactionPaid and transactionPaidResponse, like most names here, form a pair of a plain
     * element and the same name with a Response suffix. Each side is bound to its own bean class,
     * TransactionPaid and TransactionPaidResponse, so each needs its own constant and its own
     * wrapping method.
     */
    private final static QName _TransactionPaid_QNAME = new QName("http://ws.lanbemex.com/", "transactionPaid");
    private final static QName _GetTransactionDataResponse_QNAME = new QName("http://ws.lanbemex.com/", "getTransactionDataResponse");
    private final static QName _ReservationDetail_QNAME = new QName("http://ws.lanbemex.com/", "reservationDetail");
    private final static QName _ConsultarAutobusAgenciaResponse_QNAME = new QName("http://ws.lanbemex.com/", "consultarAutobusAgenciaResponse");
    private final static QName _CancelarBoletoResponse_QNAME = new QName("http://ws.lanbemex.com/", "cancelarBoletoResponse");
    private final static QName _ReservationDetailResponse_QNAME = new QName("http://ws.lanbemex.com/", "reservationDetailResponse");
    private final static QName _ConsultarCorridas_QNAME = new QName("http://ws.lanbemex.com/", "consultarCorridas");
    private final static QName _ConsultarAutobusAgencia_QNAME = new QName("http://ws.lanbemex.com/", "consultarAutobusAgencia");
    private final static QName _AltaCliente_QNAME = new QName("http://ws.lanbemex.com/", "altaCliente");
    private final static QName _ConsultarCorridasAgenciaResponse_QNAME = new QName("http://ws.lanbemex.com/", "consultarCorridasAgenciaResponse");
    private final static QName _BuscarLevantes_QNAME = new QName("http://ws.lanbemex.com/", "buscarLevantes");
    private final static QName _AtualizaRGClienteResponse_QNAME = new QName("http://ws.lanbemex.com/", "atualizaRGClienteResponse");
    private final static QName _TransactionPaidResponse_QNAME = new QName("http://ws.lanbemex.com/", "transactionPaidResponse");
    private final static QName _BuscarOrigenDestinoVenta_QNAME = new QName("http://ws.lanbemex.com/", "buscarOrigenDestinoVenta");
    private final static QName _ValidaStatusBloqueoResponse_QNAME = new QName("http://ws.lanbemex.com/", "validaStatusBloqueoResponse");
    private final static QName _DesbloquearAsientoResponse_QNAME = new QName("http://ws.lanbemex.com/", "desbloquearAsientoResponse");
    private final static QName _BloquearAsientosAgencia_QNAME = new QName("http://ws.lanbemex.com/", "bloquearAsientosAgencia");
    private final static QName _DesbloquearAsiento_QNAME = new QName("http://ws.lanbemex.com/", "desbloquearAsiento");
    /**
     * The numbered names, such as consultarAutobus1 and consultarAutobus1Response, are separate
     * elements with beans of their own, not aliases of consultarAutobus. A QName whose local part
     * is consultarAutobus1Response never equals one whose local part is consultarAutobusResponse,
     * so each must keep its own constant and factory pair.
     */
    private final static QName _ConsultarAutobus1Response_QNAME = new QName("http://ws.lanbemex.com/", "consultarAutobus1Response");
    private final static QName _BloquearAsientosResponse_QNAME = new QName("http://ws.lanbemex.com/", "bloquearAsientosResponse");
    private final static QName _InsertarTaxaConveniencia_QNAME = new QName("http://ws.lanbemex.com/", "insertarTaxaConveniencia");
    private final static QName _CancelarBoletoAgenciaResponse_QNAME = new QName("http://ws.lanbemex.com/", "cancelarBoletoAgenciaResponse");
    private final static QName _ConfirmarVentaTarjetaResponse_QNAME = new QName("http://ws.lanbemex.com/", "confirmarVentaTarjetaResponse");
    private final static QName _ConfirmarVentaTarjeta_QNAME = new QName("http://ws.lanbemex.com/", "confirmarVentaTarjeta");
    private final static QName _ConsultarCorridas1Response_QNAME = new QName("http://ws.lanbemex.com/", "consultarCorridas1Response");
    private final static QName _ConsultarCorridasAgencia_QNAME = new QName("http://ws.lanbemex.com/", "consultarCorridasAgencia");
    private final static QName _CancelarBoleto_QNAME = new QName("http://ws.lanbemex.com/", "cancelarBoleto");
    private final static QName _AltaClienteResponse_QNAME = new QName("http://ws.lanbemex.com/", "altaClienteResponse");
    private final static QName _ConsultarAutobus1_QNAME = new QName("http://ws.lanbemex.com/", "consultarAutobus1");
    private final static QName _FirmarClienteInternetResponse_QNAME = new QName("http://ws.lanbemex.com/", "firmarClienteInternetResponse");
    private final static QName _FirmarClienteInternet_QNAME = new QName("http://ws.lanbemex.com/", "firmarClienteInternet");
    /**
     * consultarCorridasMan, consultarCorridasMan1 and their Response elements make four more
     * distinct names next to consultarCorridas and consultarCorridas1. Each is declared once here
     * and wrapped by a method of its own below, so changing one of them never touches the others.
     */
    private final static QName _ConsultarCorridasMan_QNAME = new QName("http://ws.lanbemex.com/", "consultarCorridasMan");
    private final static QName _ConsultarCorridasMan1Response_QNAME = new QName("http://ws.lanbemex.com/", "consultarCorridasMan1Response");
    private final static QName _ConsultarCorridasMan1_QNAME = new QName("http://ws.lanbemex.com/", "consultarCorridasMan1");
    private final static QName _BuscarTerminalResponse_QNAME = new QName("http://ws.lanbemex.com/", "buscarTerminalResponse");
    private final static QName _BuscarCategorias_QNAME = new QName("http://ws.lanbemex.com/", "buscarCategorias");
    private final static QName _CancelarBoletoAgencia_QNAME = new QName("http://ws.lanbemex.com/", "cancelarBoletoAgencia");
    private final static QName _BuscarCategoriasResponse_QNAME = new QName("http://ws.lanbemex.com/", "buscarCategoriasResponse");
    private final static QName _ConsultarAutobusPorCategoriaDisponivel_QNAME = new QName("http://ws.lanbemex.com/", "consultarAutobusPorCategoriaDisponivel");
    private final static QName _ValidarDisponibilidadCorreo_QNAME = new QName("http://ws.lanbemex.com/", "validarDisponibilidadCorreo");
    private final static QName _EnviarNuevaContrasenaResponse_QNAME = new QName("http://ws.lanbemex.com/", "enviarNuevaContrasenaResponse");
    private final static QName _ConsultarCorridas1_QNAME = new QName("http://ws.lanbemex.com/", "consultarCorridas1");
    private final static QName _InsertarTaxaConvenienciaResponse_QNAME = new QName("http://ws.lanbemex.com/", "insertarTaxaConvenienciaResponse");
    private final static QName _BuscarCategoriasInternet_QNAME = new QName("http://ws.lanbemex.com/", "buscarCategoriasInternet");
    private final static QName _ConsultarCorridasManResponse_QNAME = new QName("http://ws.lanbemex.com/", "consultarCorridasManResponse");
    private final static QName _ConsultarAutobus_QNAME = new QName("http://ws.lanbemex.com/", "consultarAutobus");
    private final static QName _ValidaTipoIdentificacion_QNAME = new QName("http://ws.lanbemex.com/", "validaTipoIdentificacion");
    private final static QName _AtualizaRGCliente_QNAME = new QName("http://ws.lanbemex.com/", "atualizaRGCliente");
    private final static QName _BuscarItinerarioCorrida_QNAME = new QName("http://ws.lanbemex.com/", "buscarItinerarioCorrida");
    private final static QName _BuscarConstantes_QNAME = new QName("http://ws.lanbemex.com/", "buscarConstantes");
    private final static QName _ConsultarAutobusPorCategoriaDisponivelResponse_QNAME = new QName("http://ws.lanbemex.com/", "consultarAutobusPorCategoriaDisponivelResponse");
    private final static QName _ValidaTipoIdentificacionResponse_QNAME = new QName("http://ws.lanbemex.com/", "validaTipoIdentificacionResponse");
    private final static QName _EnviarNuevaContrasena_QNAME = new QName("http://ws.lanbemex.com/", "enviarNuevaContrasena");
    private final static QName _BuscarConstantesResponse_QNAME = new QName("http://ws.lanbemex.com/", "buscarConstantesResponse");
    private final static QName _ValidaStatusBloqueo_QNAME = new QName("http://ws.lanbemex.com/", "validaStatusBloqueo");
    private final static QName _BuscarParadasResponse_QNAME = new QName("http://ws.lanbemex.com/", "buscarParadasResponse");
    private final static QName _ConsultarCorridasResponse_QNAME = new QName("http://ws.lanbemex.com/", "consultarCorridasResponse");
    private final static QName _GetTransactionData_QNAME = new QName("http://ws.lanbemex.com/", "getTransactionData");
    /**
     * To add an element, add a constant here and an annotated method below that passes this
     * constant and names the same local part; adding only one of the two leaves the name and the
     * mapping out of step.
     */
    private final static QName _BuscarItinerarioCorridaResponse_QNAME = new QName("http://ws.lanbemex.com/", "buscarItinerarioCorridaResponse");

    /**
     * Each no-argument factory returns a brand-new bean holding whatever its own constructor sets,
     * and nothing is pooled or reused. Two calls therefore never share an object, and filling in
     * one bean cannot affect another. These beans are the payloads that the annotated overloads
     * further down wrap for sending.
     */
    public ConsultarAutobus1 createConsultarAutobus1() {
        return new ConsultarAutobus1();
    }

    /**
     * createTransactionPaid() and the later createTransactionPaid(TransactionPaid) are overloads
     * of one name. The empty argument list gives a bare bean; the one-argument form wraps an
     * existing bean as a root element. Their return types differ (TransactionPaid versus
     * JAXBElement<TransactionPaid>), so choosing the wrong one shows up as a type error in the
     * caller.
     */
    public TransactionPaid createTransactionPaid() {
        return new TransactionPaid();
    }

    /**
     * Response beans get no-argument factories as well, so a response object can be built and
     * filled in directly and then passed to its element overload, exactly as request beans are.
     */
    public AtualizaRGClienteResponse createAtualizaRGClienteResponse() {
        return new AtualizaRGClienteResponse();
    }

    public ConsultarAutobus createConsultarAutobus() {
        return new ConsultarAutobus();
    }

    public DesbloquearAsiento createDesbloquearAsiento() {
        return new DesbloquearAsiento();
    }

    public ConfirmarVentaTarjetaResponse createConfirmarVentaTarjetaResponse() {
        return new ConfirmarVentaTarjetaResponse();
    }

    public ValidaStatusBloqueo createValidaStatusBloqueo() {
        return new ValidaStatusBloqueo();
    }

    public Autobus createAutobus() {
        return new Autobus();
    }

    /**
     * ItemItinerario likewise has no element declaration here. A JAXBContext built from this
     * package learns about such classes from the return types of these methods. Removing a method
     * like this one can therefore leave its class unknown to the context, unless another bound
     * class refers to it.
     */
    public ItemItinerario createItemItinerario() {
        return new ItemItinerario();
    }

    public ValidarDisponibilidadCorreoResponse createValidarDisponibilidadCorreoResponse() {
        return new ValidarDisponibilidadCorreoResponse();
    }

    public BloquearAsientosAgencia createBloquearAsientosAgencia() {
        return new BloquearAsientosAgencia();
    }

    public BuscarItinerarioCorrida createBuscarItinerarioCorrida() {
        return new BuscarItinerarioCorrida();
    }

    public ConsultarCorridasAgencia createConsultarCorridasAgencia() {
        return new ConsultarCorridasAgencia();
    }

    public BuscarCategoriasInternet createBuscarCategoriasInternet() {
        return new BuscarCategoriasInternet();
    }

    public Boleto createBoleto() {
        return new Boleto();
    }

    public ConsultarCorridas createConsultarCorridas() {
        return new ConsultarCorridas();
    }

    public FirmarClienteInternetResponse createFirmarClienteInternetResponse() {
        return new FirmarClienteInternetResponse();
    }

    public BloquearAsientos createBloquearAsientos() {
        return new BloquearAsientos();
    }

    public BuscarCategoriasResponse createBuscarCategoriasResponse() {
        return new BuscarCategoriasResponse();
    }

    public BuscarOrigenDestinoVentaResponse createBuscarOrigenDestinoVentaResponse() {
        return new BuscarOrigenDestinoVentaResponse();
    }

    public ConfirmarReservacion createConfirmarReservacion() {
        return new ConfirmarReservacion();
    }

    public GetTransactionDataResponse createGetTransactionDataResponse() {
        return new GetTransactionDataResponse();
    }

    public AltaClienteResponse createAltaClienteResponse() {
        return new AltaClienteResponse();
    }

    /**
     * Cliente and the later ItemCliente are separate classes, each with its own factory. Neither
     * has a root element declaration in this registry, so as far as this class goes, each can
     * appear only as content held by another bound type.
     */
    public Cliente createCliente() {
        return new Cliente();
    }

    public EnviarNuevaContrasenaResponse createEnviarNuevaContrasenaResponse() {
        return new EnviarNuevaContrasenaResponse();
    }

    public CancelarBoleto createCancelarBoleto() {
        return new CancelarBoleto();
    }

    public BuscarTerminal createBuscarTerminal() {
        return new BuscarTerminal();
    }

    public ValidaStatusBloqueoResponse createValidaStatusBloqueoResponse() {
        return new ValidaStatusBloqueoResponse();
    }

    public BloquearAsientosAgenciaResponse createBloquearAsientosAgenciaResponse() {
        return new BloquearAsientosAgenciaResponse();
    }

    public BuscarLevantes createBuscarLevantes() {
        return new BuscarLevantes();
    }

    public DesbloquearAsientoResponse createDesbloquearAsientoResponse() {
        return new DesbloquearAsientoResponse();
    }

    public ConsultarCorridasManResponse createConsultarCorridasManResponse() {
        return new ConsultarCorridasManResponse();
    }

    /**
     * LinkedHashMap here is not java.util.LinkedHashMap. The file imports nothing from java.util,
     * so the simple name resolves to a type in this same package, and HashMap further down
     * resolves the same way. A single-type import such as java.util.LinkedHashMap added to this
     * file would shadow the package type and change what these methods return.
     */
    public LinkedHashMap createLinkedHashMap() {
        return new LinkedHashMap();
    }

    public ConsultarAutobusPorCategoriaDisponivel createConsultarAutobusPorCategoriaDisponivel() {
        return new ConsultarAutobusPorCategoriaDisponivel();
    }

    public ConsultarCorridasAgenciaResponse createConsultarCorridasAgenciaResponse() {
        return new ConsultarCorridasAgenciaResponse();
    }

    public BuscarConstantesResponse createBuscarConstantesResponse() {
        return new BuscarConstantesResponse();
    }

    public GetTransactionData createGetTransactionData() {
        return new GetTransactionData();
    }

    public CancelarBoletoResponse createCancelarBoletoResponse() {
        return new CancelarBoletoResponse();
    }

    public ConsultarAutobus1Response createConsultarAutobus1Response() {
        return new ConsultarAutobus1Response();
    }

    public ConfirmarReservacionResponse createConfirmarReservacionResponse() {
        return new ConfirmarReservacionResponse();
    }

    public BuscarTerminalResponse createBuscarTerminalResponse() {
        return new BuscarTerminalResponse();
    }

    public ConsultarAutobusAgenciaResponse createConsultarAutobusAgenciaResponse() {
        return new ConsultarAutobusAgenciaResponse();
    }

    public BuscarCategoriasInternetResponse createBuscarCategoriasInternetResponse() {
        return new BuscarCategoriasInternetResponse();
    }

    public BuscarLevantesResponse createBuscarLevantesResponse() {
        return new BuscarLevantesResponse();
    }

    public ConsultarCorridasResponse createConsultarCorridasResponse() {
        return new ConsultarCorridasResponse();
    }

    public ValidarDisponibilidadCorreo createValidarDisponibilidadCorreo() {
        return new ValidarDisponibilidadCorreo();
    }

    public BuscarCategorias createBuscarCategorias() {
        return new BuscarCategorias();
    }

    public ValidaTipoIdentificacion createValidaTipoIdentificacion() {
        return new ValidaTipoIdentificacion();
    }

    public TransactionPaidResponse createTransactionPaidResponse() {
        return new TransactionPaidResponse();
    }

    public ConsultarCorridasMan1Response createConsultarCorridasMan1Response() {
        return new ConsultarCorridasMan1Response();
    }

    public ItemReservationDetail createItemReservationDetail() {
        return new ItemReservationDetail();
    }

    public BuscarConstantes createBuscarConstantes() {
        return new BuscarConstantes();
    }

    public FirmarClienteInternet createFirmarClienteInternet() {
        return new FirmarClienteInternet();
    }

    public CancelarBoletoAgenciaResponse createCancelarBoletoAgenciaResponse() {
        return new CancelarBoletoAgenciaResponse();
    }

    public ValidaEstudanteVendaExternaResponse createValidaEstudanteVendaExternaResponse() {
        return new ValidaEstudanteVendaExternaResponse();
    }

    public ConsultarAutobusPorCategoriaDisponivelResponse createConsultarAutobusPorCategoriaDisponivelResponse() {
        return new ConsultarAutobusPorCategoriaDisponivelResponse();
    }

    public DetalleDiagrama createDetalleDiagrama() {
        return new DetalleDiagrama();
    }

    public AtualizaRGCliente createAtualizaRGCliente() {
        return new AtualizaRGCliente();
    }

    public ParadaDestino createParadaDestino() {
        return new ParadaDestino();
    }

    public ConsultarAutobusResponse createConsultarAutobusResponse() {
        return new ConsultarAutobusResponse();
    }

    public InsertarTaxaConveniencia createInsertarTaxaConveniencia() {
        return new InsertarTaxaConveniencia();
    }

    public BuscarParadasResponse createBuscarParadasResponse() {
        return new BuscarParadasResponse();
    }

    public CancelarBoletoAgencia createCancelarBoletoAgencia() {
        return new CancelarBoletoAgencia();
    }

    public Tarjeta createTarjeta() {
        return new Tarjeta();
    }

    /**
     * HashMap resolves to the package's own type, for the same reason given for LinkedHashMap. It
     * has only this no-argument factory and no element declaration, so it cannot be the root of a
     * document read or written through this registry.
     */
    public HashMap createHashMap() {
        return new HashMap();
    }

    public ConsultarCorridasMan createConsultarCorridasMan() {
        return new ConsultarCorridasMan();
    }

    public Categoria createCategoria() {
        return new Categoria();
    }

    public Parada createParada() {
        return new Parada();
    }

    public ConsultarCorridasMan1 createConsultarCorridasMan1() {
        return new ConsultarCorridasMan1();
    }

    /**
     * MapOrigenDestinoVenta is created with a qualified new and no enclosing instance. Java allows
     * that only for a static nested class, so an instance can be built on its own without any
     * OrigenDestinoVenta object existing.
     */
    public OrigenDestinoVenta.MapOrigenDestinoVenta createOrigenDestinoVentaMapOrigenDestinoVenta() {
        return new OrigenDestinoVenta.MapOrigenDestinoVenta();
    }

    public BloquearAsientosResponse createBloquearAsientosResponse() {
        return new BloquearAsientosResponse();
    }

    public ItemTaxaEmbLevante createItemTaxaEmbLevante() {
        return new ItemTaxaEmbLevante();
    }

    public Disponibilidad createDisponibilidad() {
        return new Disponibilidad();
    }

    public ConfirmarVentaTarjeta createConfirmarVentaTarjeta() {
        return new ConfirmarVentaTarjeta();
    }

    public ConsultarCorridas1Response createConsultarCorridas1Response() {
        return new ConsultarCorridas1Response();
    }

    public ReservationDetail createReservationDetail() {
        return new ReservationDetail();
    }

    public ItemCliente createItemCliente() {
        return new ItemCliente();
    }

    public ConsultarCorridas1 createConsultarCorridas1() {
        return new ConsultarCorridas1();
    }

    public ReservationDetailResponse createReservationDetailResponse() {
        return new ReservationDetailResponse();
    }

    public Constante createConstante() {
        return new Constante();
    }

    /**
     * Entry is nested two levels deep, inside MapOrigenDestinoVenta inside OrigenDestinoVenta, and
     * it too is static nested, since no outer instance is supplied. The method name joins the
     * enclosing names in order, which keeps it apart from any other type simply named Entry.
     */
    public OrigenDestinoVenta.MapOrigenDestinoVenta.Entry createOrigenDestinoVentaMapOrigenDestinoVentaEntry() {
        return new OrigenDestinoVenta.MapOrigenDestinoVenta.Entry();
    }

    public ValidaEstudanteVendaExterna createValidaEstudanteVendaExterna() {
        return new ValidaEstudanteVendaExterna();
    }

    public Corrida createCorrida() {
        return new Corrida();
    }

    public AltaCliente createAltaCliente() {
        return new AltaCliente();
    }

    public BuscarOrigenDestinoVenta createBuscarOrigenDestinoVenta() {
        return new BuscarOrigenDestinoVenta();
    }

    public BuscarItinerarioCorridaResponse createBuscarItinerarioCorridaResponse() {
        return new BuscarItinerarioCorridaResponse();
    }

    public InsertarTaxaConvenienciaResponse createInsertarTaxaConvenienciaResponse() {
        return new InsertarTaxaConvenienciaResponse();
    }

    public TransactionData createTransactionData() {
        return new TransactionData();
    }

    public BuscarParadas createBuscarParadas() {
        return new BuscarParadas();
    }

    /**
     * The outer bean has a factory of its own, separate from those of its nested map and entry
     * types. None of the three has an element declaration in this registry.
     */
    public OrigenDestinoVenta createOrigenDestinoVenta() {
        return new OrigenDestinoVenta();
    }

    public ValidaTipoIdentificacionResponse createValidaTipoIdentificacionResponse() {
        return new ValidaTipoIdentificacionResponse();
    }

    public ConsultarAutobusAgencia createConsultarAutobusAgencia() {
        return new ConsultarAutobusAgencia();
    }

    public EnviarNuevaContrasena createEnviarNuevaContrasena() {
        return new EnviarNuevaContrasena();
    }

    /**
     * Every element factory from here on has the same shape: it builds a JAXBElement from a QName
     * constant, the bean's class as the declared type, null as the scope, and the bean as the
     * value. A null scope marks the element as global rather than local to some enclosing type.
     * The declared type is what the marshaller binds the value against. Since the name is an
     * initialized constant and the declared type is a class literal, the constructor's
     * IllegalArgumentException for a null name or type cannot arise from these calls.
     */
    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "validarDisponibilidadCorreoResponse")
    public JAXBElement<ValidarDisponibilidadCorreoResponse> createValidarDisponibilidadCorreoResponse(ValidarDisponibilidadCorreoResponse value) {
        // Worked example: given a ValidarDisponibilidadCorreoResponse bean r, the returned element
        // has local name validarDisponibilidadCorreoResponse, declared type
        // ValidarDisponibilidadCorreoResponse.class, global scope and value r. Marshalling it
        // writes one root element of that name in the shared namespace, with r's content inside.
        return new JAXBElement<ValidarDisponibilidadCorreoResponse>(_ValidarDisponibilidadCorreoResponse_QNAME, ValidarDisponibilidadCorreoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarTerminal")
    public JAXBElement<BuscarTerminal> createBuscarTerminal(BuscarTerminal value) {
        return new JAXBElement<BuscarTerminal>(_BuscarTerminal_QNAME, BuscarTerminal.class, null, value);
    }

    /**
     * A null argument is accepted. The resulting JAXBElement holds no value and reports isNil() as
     * true, so it is written as a nil element instead of causing an exception. A request that
     * needs content must be given a populated BuscarParadas.
     */
    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarParadas")
    public JAXBElement<BuscarParadas> createBuscarParadas(BuscarParadas value) {
        return new JAXBElement<BuscarParadas>(_BuscarParadas_QNAME, BuscarParadas.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "validaEstudanteVendaExternaResponse")
    public JAXBElement<ValidaEstudanteVendaExternaResponse> createValidaEstudanteVendaExternaResponse(ValidaEstudanteVendaExternaResponse value) {
        // The QName argument must be the constant for validaEstudanteVendaExternaResponse. Passing
        // a different constant would write an element name that this registry maps back to a
        // different bean class, and a reader would then bind the content to that other class.
        return new JAXBElement<ValidaEstudanteVendaExternaResponse>(_ValidaEstudanteVendaExternaResponse_QNAME, ValidaEstudanteVendaExternaResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarAutobusResponse")
    public JAXBElement<ConsultarAutobusResponse> createConsultarAutobusResponse(ConsultarAutobusResponse value) {
        return new JAXBElement<ConsultarAutobusResponse>(_ConsultarAutobusResponse_QNAME, ConsultarAutobusResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "bloquearAsientos")
    public JAXBElement<BloquearAsientos> createBloquearAsientos(BloquearAsientos value) {
        // bloquearAsientos and bloquearAsientosAgencia are different elements with different bean
        // classes. The Agencia variants have their own constants and factories, so a bean built
        // for one cannot be sent under the other's name through these methods.
        return new JAXBElement<BloquearAsientos>(_BloquearAsientos_QNAME, BloquearAsientos.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "bloquearAsientosAgenciaResponse")
    public JAXBElement<BloquearAsientosAgenciaResponse> createBloquearAsientosAgenciaResponse(BloquearAsientosAgenciaResponse value) {
        return new JAXBElement<BloquearAsientosAgenciaResponse>(_BloquearAsientosAgenciaResponse_QNAME, BloquearAsientosAgenciaResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "validaEstudanteVendaExterna")
    public JAXBElement<ValidaEstudanteVendaExterna> createValidaEstudanteVendaExterna(ValidaEstudanteVendaExterna value) {
        return new JAXBElement<ValidaEstudanteVendaExterna>(_ValidaEstudanteVendaExterna_QNAME, ValidaEstudanteVendaExterna.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "confirmarReservacion")
    public JAXBElement<ConfirmarReservacion> createConfirmarReservacion(ConfirmarReservacion value) {
        // Worked round trip: wrapping a ConfirmarReservacion c here and marshalling it yields a
        // root element named confirmarReservacion. Unmarshalling that output with the same context
        // matches this declaration, so the result is a JAXBElement whose getDeclaredType() is
        // ConfirmarReservacion.class and whose value holds c's content.
        return new JAXBElement<ConfirmarReservacion>(_ConfirmarReservacion_QNAME, ConfirmarReservacion.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarOrigenDestinoVentaResponse")
    public JAXBElement<BuscarOrigenDestinoVentaResponse> createBuscarOrigenDestinoVentaResponse(BuscarOrigenDestinoVentaResponse value) {
        return new JAXBElement<BuscarOrigenDestinoVentaResponse>(_BuscarOrigenDestinoVentaResponse_QNAME, BuscarOrigenDestinoVentaResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "confirmarReservacionResponse")
    public JAXBElement<ConfirmarReservacionResponse> createConfirmarReservacionResponse(ConfirmarReservacionResponse value) {
        // The Response element and the confirmarReservacion element have distinct QNames and
        // distinct bean classes. Code reading a reply must therefore expect
        // JAXBElement<ConfirmarReservacionResponse> and not the request type; casting getValue()
        // to the request class would fail at run time.
        return new JAXBElement<ConfirmarReservacionResponse>(_ConfirmarReservacionResponse_QNAME, ConfirmarReservacionResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarLevantesResponse")
    public JAXBElement<BuscarLevantesResponse> createBuscarLevantesResponse(BuscarLevantesResponse value) {
        return new JAXBElement<BuscarLevantesResponse>(_BuscarLevantesResponse_QNAME, BuscarLevantesResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarCategoriasInternetResponse")
    public JAXBElement<BuscarCategoriasInternetResponse> createBuscarCategoriasInternetResponse(BuscarCategoriasInternetResponse value) {
        return new JAXBElement<BuscarCategoriasInternetResponse>(_BuscarCategoriasInternetResponse_QNAME, BuscarCategoriasInternetResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "transactionPaid")
    public JAXBElement<TransactionPaid> createTransactionPaid(TransactionPaid value) {
        // The generic parameter, the declared class and the parameter type all name
        // TransactionPaid, so the compiler rejects any other bean here. A non-null third argument
        // would mark the element as local to that class instead of global.
        return new JAXBElement<TransactionPaid>(_TransactionPaid_QNAME, TransactionPaid.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "getTransactionDataResponse")
    public JAXBElement<GetTransactionDataResponse> createGetTransactionDataResponse(GetTransactionDataResponse value) {
        return new JAXBElement<GetTransactionDataResponse>(_GetTransactionDataResponse_QNAME, GetTransactionDataResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "reservationDetail")
    public JAXBElement<ReservationDetail> createReservationDetail(ReservationDetail value) {
        // reservationDetail belongs to ReservationDetail, which also has a no-argument factory
        // above. The two are overloads of one name, and only this one attaches the element name
        // needed to write the bean as a document root.
        return new JAXBElement<ReservationDetail>(_ReservationDetail_QNAME, ReservationDetail.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarAutobusAgenciaResponse")
    public JAXBElement<ConsultarAutobusAgenciaResponse> createConsultarAutobusAgenciaResponse(ConsultarAutobusAgenciaResponse value) {
        return new JAXBElement<ConsultarAutobusAgenciaResponse>(_ConsultarAutobusAgenciaResponse_QNAME, ConsultarAutobusAgenciaResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "cancelarBoletoResponse")
    public JAXBElement<CancelarBoletoResponse> createCancelarBoletoResponse(CancelarBoletoResponse value) {
        return new JAXBElement<CancelarBoletoResponse>(_CancelarBoletoResponse_QNAME, CancelarBoletoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "reservationDetailResponse")
    public JAXBElement<ReservationDetailResponse> createReservationDetailResponse(ReservationDetailResponse value) {
        // Unmarshalling a reservationDetailResponse root gives back this JAXBElement type. Calling
        // getName() on it returns a QName equal to the constant used here, which lets a caller
        // confirm which element arrived before reading the value.
        return new JAXBElement<ReservationDetailResponse>(_ReservationDetailResponse_QNAME, ReservationDetailResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarCorridas")
    public JAXBElement<ConsultarCorridas> createConsultarCorridas(ConsultarCorridas value) {
        return new JAXBElement<ConsultarCorridas>(_ConsultarCorridas_QNAME, ConsultarCorridas.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarAutobusAgencia")
    public JAXBElement<ConsultarAutobusAgencia> createConsultarAutobusAgencia(ConsultarAutobusAgencia value) {
        // consultarAutobusAgencia is distinct from consultarAutobus, consultarAutobus1 and
        // consultarAutobusPorCategoriaDisponivel; each is bound to its own bean class, so a bean
        // of one type cannot be passed to another type's wrapper.
        return new JAXBElement<ConsultarAutobusAgencia>(_ConsultarAutobusAgencia_QNAME, ConsultarAutobusAgencia.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "altaCliente")
    public JAXBElement<AltaCliente> createAltaCliente(AltaCliente value) {
        // AltaCliente and AltaClienteResponse are separate declarations, and the one-argument
        // method of each accepts only its own bean type. A caller holding one cannot pass it to
        // the other's wrapper without a compile error.
        return new JAXBElement<AltaCliente>(_AltaCliente_QNAME, AltaCliente.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarCorridasAgenciaResponse")
    public JAXBElement<ConsultarCorridasAgenciaResponse> createConsultarCorridasAgenciaResponse(ConsultarCorridasAgenciaResponse value) {
        return new JAXBElement<ConsultarCorridasAgenciaResponse>(_ConsultarCorridasAgenciaResponse_QNAME, ConsultarCorridasAgenciaResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarLevantes")
    public JAXBElement<BuscarLevantes> createBuscarLevantes(BuscarLevantes value) {
        return new JAXBElement<BuscarLevantes>(_BuscarLevantes_QNAME, BuscarLevantes.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "atualizaRGClienteResponse")
    public JAXBElement<AtualizaRGClienteResponse> createAtualizaRGClienteResponse(AtualizaRGClienteResponse value) {
        return new JAXBElement<AtualizaRGClienteResponse>(_AtualizaRGClienteResponse_QNAME, AtualizaRGClienteResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "transactionPaidResponse")
    public JAXBElement<TransactionPaidResponse> createTransactionPaidResponse(TransactionPaidResponse value) {
        return new JAXBElement<TransactionPaidResponse>(_TransactionPaidResponse_QNAME, TransactionPaidResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarOrigenDestinoVenta")
    public JAXBElement<BuscarOrigenDestinoVenta> createBuscarOrigenDestinoVenta(BuscarOrigenDestinoVenta value) {
        return new JAXBElement<BuscarOrigenDestinoVenta>(_BuscarOrigenDestinoVenta_QNAME, BuscarOrigenDestinoVenta.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "validaStatusBloqueoResponse")
    public JAXBElement<ValidaStatusBloqueoResponse> createValidaStatusBloqueoResponse(ValidaStatusBloqueoResponse value) {
        return new JAXBElement<ValidaStatusBloqueoResponse>(_ValidaStatusBloqueoResponse_QNAME, ValidaStatusBloqueoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "desbloquearAsientoResponse")
    public JAXBElement<DesbloquearAsientoResponse> createDesbloquearAsientoResponse(DesbloquearAsientoResponse value) {
        return new JAXBElement<DesbloquearAsientoResponse>(_DesbloquearAsientoResponse_QNAME, DesbloquearAsientoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "bloquearAsientosAgencia")
    public JAXBElement<BloquearAsientosAgencia> createBloquearAsientosAgencia(BloquearAsientosAgencia value) {
        return new JAXBElement<BloquearAsientosAgencia>(_BloquearAsientosAgencia_QNAME, BloquearAsientosAgencia.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "desbloquearAsiento")
    public JAXBElement<DesbloquearAsiento> createDesbloquearAsiento(DesbloquearAsiento value) {
        // desbloquearAsiento is declared with the singular Asiento, while the blocking elements
        // above use the plural Asientos. The names must be matched exactly as written, because a
        // QName compares its local part character by character.
        return new JAXBElement<DesbloquearAsiento>(_DesbloquearAsiento_QNAME, DesbloquearAsiento.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarAutobus1Response")
    public JAXBElement<ConsultarAutobus1Response> createConsultarAutobus1Response(ConsultarAutobus1Response value) {
        // consultarAutobus1Response pairs with the consultarAutobus1 element further down; a
        // reader of this reply receives JAXBElement<ConsultarAutobus1Response>, never one typed
        // for consultarAutobusResponse.
        return new JAXBElement<ConsultarAutobus1Response>(_ConsultarAutobus1Response_QNAME, ConsultarAutobus1Response.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "bloquearAsientosResponse")
    public JAXBElement<BloquearAsientosResponse> createBloquearAsientosResponse(BloquearAsientosResponse value) {
        return new JAXBElement<BloquearAsientosResponse>(_BloquearAsientosResponse_QNAME, BloquearAsientosResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "insertarTaxaConveniencia")
    public JAXBElement<InsertarTaxaConveniencia> createInsertarTaxaConveniencia(InsertarTaxaConveniencia value) {
        return new JAXBElement<InsertarTaxaConveniencia>(_InsertarTaxaConveniencia_QNAME, InsertarTaxaConveniencia.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "cancelarBoletoAgenciaResponse")
    public JAXBElement<CancelarBoletoAgenciaResponse> createCancelarBoletoAgenciaResponse(CancelarBoletoAgenciaResponse value) {
        return new JAXBElement<CancelarBoletoAgenciaResponse>(_CancelarBoletoAgenciaResponse_QNAME, CancelarBoletoAgenciaResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "confirmarVentaTarjetaResponse")
    public JAXBElement<ConfirmarVentaTarjetaResponse> createConfirmarVentaTarjetaResponse(ConfirmarVentaTarjetaResponse value) {
        return new JAXBElement<ConfirmarVentaTarjetaResponse>(_ConfirmarVentaTarjetaResponse_QNAME, ConfirmarVentaTarjetaResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "confirmarVentaTarjeta")
    public JAXBElement<ConfirmarVentaTarjeta> createConfirmarVentaTarjeta(ConfirmarVentaTarjeta value) {
        // Each call returns a new JAXBElement, so wrapping the same ConfirmarVentaTarjeta twice
        // gives two distinct element objects with equal names and the same value reference.
        // Comparing them with == yields false.
        return new JAXBElement<ConfirmarVentaTarjeta>(_ConfirmarVentaTarjeta_QNAME, ConfirmarVentaTarjeta.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarCorridas1Response")
    public JAXBElement<ConsultarCorridas1Response> createConsultarCorridas1Response(ConsultarCorridas1Response value) {
        return new JAXBElement<ConsultarCorridas1Response>(_ConsultarCorridas1Response_QNAME, ConsultarCorridas1Response.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarCorridasAgencia")
    public JAXBElement<ConsultarCorridasAgencia> createConsultarCorridasAgencia(ConsultarCorridasAgencia value) {
        return new JAXBElement<ConsultarCorridasAgencia>(_ConsultarCorridasAgencia_QNAME, ConsultarCorridasAgencia.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "cancelarBoleto")
    public JAXBElement<CancelarBoleto> createCancelarBoleto(CancelarBoleto value) {
        return new JAXBElement<CancelarBoleto>(_CancelarBoleto_QNAME, CancelarBoleto.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "altaClienteResponse")
    public JAXBElement<AltaClienteResponse> createAltaClienteResponse(AltaClienteResponse value) {
        return new JAXBElement<AltaClienteResponse>(_AltaClienteResponse_QNAME, AltaClienteResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarAutobus1")
    public JAXBElement<ConsultarAutobus1> createConsultarAutobus1(ConsultarAutobus1 value) {
        // consultarAutobus1 is bound to ConsultarAutobus1, not ConsultarAutobus. Reusing the
        // consultarAutobus constant here would write the wrong root name for this bean.
        return new JAXBElement<ConsultarAutobus1>(_ConsultarAutobus1_QNAME, ConsultarAutobus1.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "firmarClienteInternetResponse")
    public JAXBElement<FirmarClienteInternetResponse> createFirmarClienteInternetResponse(FirmarClienteInternetResponse value) {
        return new JAXBElement<FirmarClienteInternetResponse>(_FirmarClienteInternetResponse_QNAME, FirmarClienteInternetResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "firmarClienteInternet")
    public JAXBElement<FirmarClienteInternet> createFirmarClienteInternet(FirmarClienteInternet value) {
        return new JAXBElement<FirmarClienteInternet>(_FirmarClienteInternet_QNAME, FirmarClienteInternet.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarCorridasMan")
    public JAXBElement<ConsultarCorridasMan> createConsultarCorridasMan(ConsultarCorridasMan value) {
        // Worked example: createConsultarCorridasMan(null) still returns a JAXBElement named
        // consultarCorridasMan with declared type ConsultarCorridasMan.class; getValue() is null
        // and isNil() is true.
        return new JAXBElement<ConsultarCorridasMan>(_ConsultarCorridasMan_QNAME, ConsultarCorridasMan.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarCorridasMan1Response")
    public JAXBElement<ConsultarCorridasMan1Response> createConsultarCorridasMan1Response(ConsultarCorridasMan1Response value) {
        return new JAXBElement<ConsultarCorridasMan1Response>(_ConsultarCorridasMan1Response_QNAME, ConsultarCorridasMan1Response.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarCorridasMan1")
    public JAXBElement<ConsultarCorridasMan1> createConsultarCorridasMan1(ConsultarCorridasMan1 value) {
        return new JAXBElement<ConsultarCorridasMan1>(_ConsultarCorridasMan1_QNAME, ConsultarCorridasMan1.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarTerminalResponse")
    public JAXBElement<BuscarTerminalResponse> createBuscarTerminalResponse(BuscarTerminalResponse value) {
        return new JAXBElement<BuscarTerminalResponse>(_BuscarTerminalResponse_QNAME, BuscarTerminalResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarCategorias")
    public JAXBElement<BuscarCategorias> createBuscarCategorias(BuscarCategorias value) {
        // buscarCategorias and buscarCategoriasInternet are separate elements; the Internet
        // variant has its own constants and methods, so the two never share a bean class through
        // this registry.
        return new JAXBElement<BuscarCategorias>(_BuscarCategorias_QNAME, BuscarCategorias.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "cancelarBoletoAgencia")
    public JAXBElement<CancelarBoletoAgencia> createCancelarBoletoAgencia(CancelarBoletoAgencia value) {
        return new JAXBElement<CancelarBoletoAgencia>(_CancelarBoletoAgencia_QNAME, CancelarBoletoAgencia.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarCategoriasResponse")
    public JAXBElement<BuscarCategoriasResponse> createBuscarCategoriasResponse(BuscarCategoriasResponse value) {
        return new JAXBElement<BuscarCategoriasResponse>(_BuscarCategoriasResponse_QNAME, BuscarCategoriasResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarAutobusPorCategoriaDisponivel")
    public JAXBElement<ConsultarAutobusPorCategoriaDisponivel> createConsultarAutobusPorCategoriaDisponivel(ConsultarAutobusPorCategoriaDisponivel value) {
        // For this long local name, the constant, the annotation name and the bean class must all
        // stay spelled the same; any edit has to be made in all three places at once.
        return new JAXBElement<ConsultarAutobusPorCategoriaDisponivel>(_ConsultarAutobusPorCategoriaDisponivel_QNAME, ConsultarAutobusPorCategoriaDisponivel.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "validarDisponibilidadCorreo")
    public JAXBElement<ValidarDisponibilidadCorreo> createValidarDisponibilidadCorreo(ValidarDisponibilidadCorreo value) {
        return new JAXBElement<ValidarDisponibilidadCorreo>(_ValidarDisponibilidadCorreo_QNAME, ValidarDisponibilidadCorreo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "enviarNuevaContrasenaResponse")
    public JAXBElement<EnviarNuevaContrasenaResponse> createEnviarNuevaContrasenaResponse(EnviarNuevaContrasenaResponse value) {
        return new JAXBElement<EnviarNuevaContrasenaResponse>(_EnviarNuevaContrasenaResponse_QNAME, EnviarNuevaContrasenaResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarCorridas1")
    public JAXBElement<ConsultarCorridas1> createConsultarCorridas1(ConsultarCorridas1 value) {
        return new JAXBElement<ConsultarCorridas1>(_ConsultarCorridas1_QNAME, ConsultarCorridas1.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "insertarTaxaConvenienciaResponse")
    public JAXBElement<InsertarTaxaConvenienciaResponse> createInsertarTaxaConvenienciaResponse(InsertarTaxaConvenienciaResponse value) {
        return new JAXBElement<InsertarTaxaConvenienciaResponse>(_InsertarTaxaConvenienciaResponse_QNAME, InsertarTaxaConvenienciaResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarCategoriasInternet")
    public JAXBElement<BuscarCategoriasInternet> createBuscarCategoriasInternet(BuscarCategoriasInternet value) {
        return new JAXBElement<BuscarCategoriasInternet>(_BuscarCategoriasInternet_QNAME, BuscarCategoriasInternet.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarCorridasManResponse")
    public JAXBElement<ConsultarCorridasManResponse> createConsultarCorridasManResponse(ConsultarCorridasManResponse value) {
        // The Man variants return their replies under their own element names. An unmarshalled
        // consultarCorridasManResponse is typed JAXBElement<ConsultarCorridasManResponse>,
        // separate from the plain and numbered corridas replies.
        return new JAXBElement<ConsultarCorridasManResponse>(_ConsultarCorridasManResponse_QNAME, ConsultarCorridasManResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarAutobus")
    public JAXBElement<ConsultarAutobus> createConsultarAutobus(ConsultarAutobus value) {
        return new JAXBElement<ConsultarAutobus>(_ConsultarAutobus_QNAME, ConsultarAutobus.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "validaTipoIdentificacion")
    public JAXBElement<ValidaTipoIdentificacion> createValidaTipoIdentificacion(ValidaTipoIdentificacion value) {
        return new JAXBElement<ValidaTipoIdentificacion>(_ValidaTipoIdentificacion_QNAME, ValidaTipoIdentificacion.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "atualizaRGCliente")
    public JAXBElement<AtualizaRGCliente> createAtualizaRGCliente(AtualizaRGCliente value) {
        return new JAXBElement<AtualizaRGCliente>(_AtualizaRGCliente_QNAME, AtualizaRGCliente.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarItinerarioCorrida")
    public JAXBElement<BuscarItinerarioCorrida> createBuscarItinerarioCorrida(BuscarItinerarioCorrida value) {
        // buscarItinerarioCorrida is the element for BuscarItinerarioCorrida. ItemItinerario,
        // created above, has no element here and so cannot be sent as a root by itself.
        return new JAXBElement<BuscarItinerarioCorrida>(_BuscarItinerarioCorrida_QNAME, BuscarItinerarioCorrida.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarConstantes")
    public JAXBElement<BuscarConstantes> createBuscarConstantes(BuscarConstantes value) {
        return new JAXBElement<BuscarConstantes>(_BuscarConstantes_QNAME, BuscarConstantes.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarAutobusPorCategoriaDisponivelResponse")
    public JAXBElement<ConsultarAutobusPorCategoriaDisponivelResponse> createConsultarAutobusPorCategoriaDisponivelResponse(ConsultarAutobusPorCategoriaDisponivelResponse value) {
        return new JAXBElement<ConsultarAutobusPorCategoriaDisponivelResponse>(_ConsultarAutobusPorCategoriaDisponivelResponse_QNAME, ConsultarAutobusPorCategoriaDisponivelResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "validaTipoIdentificacionResponse")
    public JAXBElement<ValidaTipoIdentificacionResponse> createValidaTipoIdentificacionResponse(ValidaTipoIdentificacionResponse value) {
        return new JAXBElement<ValidaTipoIdentificacionResponse>(_ValidaTipoIdentificacionResponse_QNAME, ValidaTipoIdentificacionResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "enviarNuevaContrasena")
    public JAXBElement<EnviarNuevaContrasena> createEnviarNuevaContrasena(EnviarNuevaContrasena value) {
        // The factory itself is stateless apart from the static names, so one ObjectFactory
        // instance can serve any number of calls, and a new instance behaves exactly like an old
        // one.
        return new JAXBElement<EnviarNuevaContrasena>(_EnviarNuevaContrasena_QNAME, EnviarNuevaContrasena.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarConstantesResponse")
    public JAXBElement<BuscarConstantesResponse> createBuscarConstantesResponse(BuscarConstantesResponse value) {
        return new JAXBElement<BuscarConstantesResponse>(_BuscarConstantesResponse_QNAME, BuscarConstantesResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "validaStatusBloqueo")
    public JAXBElement<ValidaStatusBloqueo> createValidaStatusBloqueo(ValidaStatusBloqueo value) {
        // validaStatusBloqueo is declared with its own constant and its own bean class, and its
        // Response element with another, so each direction keeps a separate mapping.
        return new JAXBElement<ValidaStatusBloqueo>(_ValidaStatusBloqueo_QNAME, ValidaStatusBloqueo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarParadasResponse")
    public JAXBElement<BuscarParadasResponse> createBuscarParadasResponse(BuscarParadasResponse value) {
        return new JAXBElement<BuscarParadasResponse>(_BuscarParadasResponse_QNAME, BuscarParadasResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarCorridasResponse")
    public JAXBElement<ConsultarCorridasResponse> createConsultarCorridasResponse(ConsultarCorridasResponse value) {
        return new JAXBElement<ConsultarCorridasResponse>(_ConsultarCorridasResponse_QNAME, ConsultarCorridasResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "getTransactionData")
    public JAXBElement<GetTransactionData> createGetTransactionData(GetTransactionData value) {
        // getTransactionData and the transactionPaid elements above are separate declarations with
        // separate beans. TransactionData itself has only a no-argument factory and no element
        // name here.
        return new JAXBElement<GetTransactionData>(_GetTransactionData_QNAME, GetTransactionData.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarItinerarioCorridaResponse")
    public JAXBElement<BuscarItinerarioCorridaResponse> createBuscarItinerarioCorridaResponse(BuscarItinerarioCorridaResponse value) {
        // Last element declaration. Together with the buscarItinerarioCorrida element it completes
        // that pair, and like every method in this group it returns a JAXBElement with global
        // scope.
        return new JAXBElement<BuscarItinerarioCorridaResponse>(_BuscarItinerarioCorridaResponse_QNAME, BuscarItinerarioCorridaResponse.class, null, value);
    }

}
