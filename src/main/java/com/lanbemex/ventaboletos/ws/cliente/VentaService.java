/*
 * Declares the client-side contract for a SOAP web service. A JAX-WS runtime builds a proxy that
 * implements it. Each method call is marshalled through JAXB into the request wrapper class named
 * on that method, sent as one operation, and unmarshalled from the matching response wrapper into
 * the Java return value. The interface holds no state; any state the operations share lives behind
 * the service. Many operations come in families that share a leading run of parameters, such as
 * the Autobus lookups. The Boleto list type lets a list returned by one operation be passed
 * straight into another.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://ws.lanbemex.com/", name = "VentaService")
@XmlSeeAlso({ObjectFactory.class})
public interface VentaService {

    // No operationName is given, so the operation name defaults to the Java method name, which the
    // wrapper localName repeats. Renaming the method alone would send a different operation. The
    // single String sits third among five Long arguments, so moving it would shift which value
    // travels as arg2. The Long arguments are boxed and accept null; a primitive would not.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "validaEstudanteVendaExterna", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ValidaEstudanteVendaExterna")
    @ResponseWrapper(localName = "validaEstudanteVendaExternaResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ValidaEstudanteVendaExternaResponse")
    public ItemCliente validaEstudanteVendaExterna(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.Long arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        java.lang.Long arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        java.lang.String arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        java.lang.Long arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        java.lang.Long arg4,
        @WebParam(name = "arg5", targetNamespace = "")
        java.lang.Long arg5
    );

    // This operation returns void and declares no @WebResult, but it is not marked one-way. The
    // proxy therefore still waits for the response wrapper, which carries no return element. A
    // SOAP fault from the server surfaces to the caller as a runtime exception rather than being
    // lost.
    @WebMethod
    @RequestWrapper(localName = "atualizaRGCliente", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.AtualizaRGCliente")
    @ResponseWrapper(localName = "atualizaRGClienteResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.AtualizaRGClienteResponse")
    public void atualizaRGCliente(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.Integer arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        java.lang.String arg1
    );

    // Takes one Integer as arg0 and returns a single OrigenDestinoVenta object rather than a list.
    // The reply's return element is unmarshalled into that one type.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "buscarOrigenDestinoVenta", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.BuscarOrigenDestinoVenta")
    @ResponseWrapper(localName = "buscarOrigenDestinoVentaResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.BuscarOrigenDestinoVentaResponse")
    public OrigenDestinoVenta buscarOrigenDestinoVenta(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.Integer arg0
    );

    // Both arguments are Strings sent as arg0 and arg1, so the compiler cannot catch them being
    // passed in swapped order. The result is a whole Cliente object, the same type that
    // altaCliente accepts as its first argument.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "firmarClienteInternet", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.FirmarClienteInternet")
    @ResponseWrapper(localName = "firmarClienteInternetResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.FirmarClienteInternetResponse")
    public Cliente firmarClienteInternet(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.String arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        java.lang.String arg1
    );

    // Takes a single String, the same argument shape as transactionPaid and reservationDetail. The
    // result list is built from repeated return elements in the response, one per TransactionData.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "getTransactionData", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.GetTransactionData")
    @ResponseWrapper(localName = "getTransactionDataResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.GetTransactionDataResponse")
    public java.util.List<TransactionData> getTransactionData(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.String arg0
    );

    // Takes no arguments, so its request wrapper carries no child elements. It shares the
    // List<Categoria> result with buscarCategoriasInternet, and only the operation name tells the
    // two apart.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "buscarCategorias", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.BuscarCategorias")
    @ResponseWrapper(localName = "buscarCategoriasResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.BuscarCategoriasResponse")
    public java.util.List<Categoria> buscarCategorias();

    // Has the same empty request and Categoria list result as buscarCategorias. Because the two
    // Java signatures are identical, only the operation name on the wire tells the server which
    // one is being invoked.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "buscarCategoriasInternet", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.BuscarCategoriasInternet")
    @ResponseWrapper(localName = "buscarCategoriasInternetResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.BuscarCategoriasInternetResponse")
    public java.util.List<Categoria> buscarCategoriasInternet();

    // The Boleto list it takes is the same type that bloquearAsientos, bloquearAsientosAgencia and
    // confirmarVentaTarjeta return, and the type lets one be passed in directly. Each Boleto is
    // sent as its own repeated arg0 element, so an empty list puts no arg0 element on the wire at
    // all. The Integer and Boolean follow as arg1 and arg2.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "confirmarReservacion", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ConfirmarReservacion")
    @ResponseWrapper(localName = "confirmarReservacionResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ConfirmarReservacionResponse")
    public java.util.List<Boleto> confirmarReservacion(

        @WebParam(name = "arg0", targetNamespace = "")
        java.util.List<Boleto> arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        java.lang.Integer arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        java.lang.Boolean arg2
    );

    // Takes one Long and returns a list of Parada, built from the repeated return elements of the
    // response.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "buscarParadas", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.BuscarParadas")
    @ResponseWrapper(localName = "buscarParadasResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.BuscarParadasResponse")
    public java.util.List<Parada> buscarParadas(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.Long arg0
    );

    // Returns a boxed Boolean, so the declared type permits null as well as true or false. A
    // caller that unboxes it into a boolean needs a null check first, or it risks a
    // NullPointerException. Its six parameters match, in order and type, the first six of
    // cancelarBoletoAgencia.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "cancelarBoleto", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.CancelarBoleto")
    @ResponseWrapper(localName = "cancelarBoletoResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.CancelarBoletoResponse")
    public java.lang.Boolean cancelarBoleto(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.Integer arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        java.lang.Integer arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        java.lang.String arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        java.lang.Integer arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        java.lang.String arg4,
        @WebParam(name = "arg5", targetNamespace = "")
        java.lang.Long arg5
    );

    // Uses a primitive boolean both for arg2 and for the result, unlike the boxed Boolean of
    // cancelarBoleto. A caller therefore cannot pass null for the flag, and the proxy hands back
    // true or false rather than a nullable object.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "enviarNuevaContrasena", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.EnviarNuevaContrasena")
    @ResponseWrapper(localName = "enviarNuevaContrasenaResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.EnviarNuevaContrasenaResponse")
    public boolean enviarNuevaContrasena(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.String arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        java.lang.String arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        boolean arg2
    );

    // Shares the Long, calendar, Integer, Integer prefix of consultarAutobus and adds a third
    // Integer as arg4. The calendar must be an XMLGregorianCalendar. A java.util.Date has to be
    // converted first, for example by wrapping it in a GregorianCalendar and passing that to
    // DatatypeFactory.newXMLGregorianCalendar.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "consultarAutobusAgencia", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ConsultarAutobusAgencia")
    @ResponseWrapper(localName = "consultarAutobusAgenciaResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ConsultarAutobusAgenciaResponse")
    public Autobus consultarAutobusAgencia(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.Long arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        javax.xml.datatype.XMLGregorianCalendar arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        java.lang.Integer arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        java.lang.Integer arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        java.lang.Integer arg4
    );

    // Extends the consultarAutobus prefix with three more Integers, making seven arguments in all.
    // Five of them are Integer in a row from arg2 to arg6, so a swapped pair compiles without
    // complaint. Only the server's answer would show the mistake.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "consultarAutobusConexao", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ConsultarAutobusConexao")
    @ResponseWrapper(localName = "consultarAutobusConexaoResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ConsultarAutobusConexaoResponse")
    public Autobus consultarAutobusConexao(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.Long arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        javax.xml.datatype.XMLGregorianCalendar arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        java.lang.Integer arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        java.lang.Integer arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        java.lang.Integer arg4,
        @WebParam(name = "arg5", targetNamespace = "")
        java.lang.Integer arg5,
        @WebParam(name = "arg6", targetNamespace = "")
        java.lang.Integer arg6
    );

    // Takes no arguments and returns a list of Constante, one per repeated return element in the
    // reply.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "buscarConstantes", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.BuscarConstantes")
    @ResponseWrapper(localName = "buscarConstantesResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.BuscarConstantesResponse")
    public java.util.List<Constante> buscarConstantes();

    // Puts the calendar third, after two Longs, with a further Long as arg3. consultarCorridasMan1
    // inserts an extra Long before the calendar, so the calendar is arg2 here but arg3 there. Code
    // switching between the two operations must shift its arguments to match.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "consultarCorridasMan", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ConsultarCorridasMan")
    @ResponseWrapper(localName = "consultarCorridasManResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ConsultarCorridasManResponse")
    public java.util.List<Corrida> consultarCorridasMan(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.Long arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        java.lang.Long arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        javax.xml.datatype.XMLGregorianCalendar arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        java.lang.Long arg3
    );

    // Its parameter and result types are identical to those of bloquearAsientosAgencia. The Boleto
    // list goes in as arg4, after three Longs and a String, and a Boleto list comes back. That
    // result is typed so it can be handed to confirmarReservacion, confirmarVentaTarjeta or
    // validaStatusBloqueo.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "bloquearAsientos", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.BloquearAsientos")
    @ResponseWrapper(localName = "bloquearAsientosResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.BloquearAsientosResponse")
    public java.util.List<Boleto> bloquearAsientos(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.Long arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        java.lang.Long arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        java.lang.Long arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        java.lang.String arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        java.util.List<Boleto> arg4,
        @WebParam(name = "arg5", targetNamespace = "")
        java.lang.Boolean arg5
    );

    // Takes an Integer and a String and returns a list of ItemItinerario. This Integer, String
    // shape differs from the Long keys that most other lookups here take.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "buscarItinerarioCorrida", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.BuscarItinerarioCorrida")
    @ResponseWrapper(localName = "buscarItinerarioCorridaResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.BuscarItinerarioCorridaResponse")
    public java.util.List<ItemItinerario> buscarItinerarioCorrida(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.Integer arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        java.lang.String arg1
    );

    // Takes no arguments and returns a boxed Integer, which the declared type allows to be null.
    // Unboxing the result into an int without a check would then throw a NullPointerException.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "buscarTerminal", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.BuscarTerminal")
    @ResponseWrapper(localName = "buscarTerminalResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.BuscarTerminalResponse")
    public java.lang.Integer buscarTerminal();

    // Takes three Long arguments of the same type, so their order is not checked by the compiler.
    // It returns a list of ItemTaxaEmbLevante built from the repeated return elements.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "buscarLevantes", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.BuscarLevantes")
    @ResponseWrapper(localName = "buscarLevantesResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.BuscarLevantesResponse")
    public java.util.List<ItemTaxaEmbLevante> buscarLevantes(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.Long arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        java.lang.Long arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        java.lang.Long arg2
    );

    // Its first five parameters match consultarCorridas in order and type, and it adds one Integer
    // as arg5. A caller moving from one operation to the other keeps its existing arguments and
    // only appends that value.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "consultarCorridasAgencia", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ConsultarCorridasAgencia")
    @ResponseWrapper(localName = "consultarCorridasAgenciaResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ConsultarCorridasAgenciaResponse")
    public java.util.List<Corrida> consultarCorridasAgencia(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.Long arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        java.lang.Long arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        javax.xml.datatype.XMLGregorianCalendar arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        java.lang.Boolean arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        java.lang.String arg4,
        @WebParam(name = "arg5", targetNamespace = "")
        java.lang.Integer arg5
    );

    // Takes a String then an Integer, rather than the Boleto list used by the blocking operations.
    // The answer is a primitive boolean, so the proxy always returns true or false for a normal
    // reply.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "desbloquearAsiento", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.DesbloquearAsiento")
    @ResponseWrapper(localName = "desbloquearAsientoResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.DesbloquearAsientoResponse")
    public boolean desbloquearAsiento(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.String arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        java.lang.Integer arg1
    );

    // The Tarjeta object is marshalled whole into arg2, and the Boleto list follows as arg3. All
    // of Tarjeta's mapped fields therefore travel in the request body. The returned Boleto list
    // has the same type as the one passed in.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "confirmarVentaTarjeta", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ConfirmarVentaTarjeta")
    @ResponseWrapper(localName = "confirmarVentaTarjetaResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ConfirmarVentaTarjetaResponse")
    public java.util.List<Boleto> confirmarVentaTarjeta(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.Long arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        java.lang.Long arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        Tarjeta arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        java.util.List<Boleto> arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        java.lang.Boolean arg4
    );

    // Its parameter and result types exactly match consultarAutobus1, so only the operation name
    // distinguishes the two on the wire. The Boolean trails as arg4 after the shared Long,
    // calendar, Integer, Integer prefix.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "consultarAutobusPorCategoriaDisponivel", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ConsultarAutobusPorCategoriaDisponivel")
    @ResponseWrapper(localName = "consultarAutobusPorCategoriaDisponivelResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ConsultarAutobusPorCategoriaDisponivelResponse")
    public Autobus consultarAutobusPorCategoriaDisponivel(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.Long arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        javax.xml.datatype.XMLGregorianCalendar arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        java.lang.Integer arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        java.lang.Integer arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        java.lang.Boolean arg4
    );

    // Takes three Longs before the calendar and one Long after it. The calendar therefore travels
    // as arg3, one place later than in consultarCorridasMan, and four Long arguments give the
    // compiler little help with ordering.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "consultarCorridasMan1", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ConsultarCorridasMan1")
    @ResponseWrapper(localName = "consultarCorridasMan1Response", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ConsultarCorridasMan1Response")
    public java.util.List<Corrida> consultarCorridasMan1(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.Long arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        java.lang.Long arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        java.lang.Long arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        javax.xml.datatype.XMLGregorianCalendar arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        java.lang.Long arg4
    );

    // Takes a single String and answers with a primitive boolean. It shares that String argument
    // shape with getTransactionData and reservationDetail.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "transactionPaid", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.TransactionPaid")
    @ResponseWrapper(localName = "transactionPaidResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.TransactionPaidResponse")
    public boolean transactionPaid(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.String arg0
    );

    // Takes one String and returns a list of ItemReservationDetail, unmarshalled from the repeated
    // return elements of the reply.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "reservationDetail", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ReservationDetail")
    @ResponseWrapper(localName = "reservationDetailResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ReservationDetailResponse")
    public java.util.List<ItemReservationDetail> reservationDetail(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.String arg0
    );

    // Takes two Strings and returns a primitive boolean. Because both arguments share a type,
    // passing them in swapped order compiles without complaint.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "validaTipoIdentificacion", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ValidaTipoIdentificacion")
    @ResponseWrapper(localName = "validaTipoIdentificacionResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ValidaTipoIdentificacionResponse")
    public boolean validaTipoIdentificacion(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.String arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        java.lang.String arg1
    );

    // Its parameter and result types are identical to bloquearAsientos: three Longs, a String, the
    // Boleto list as arg4 and a Boolean as arg5. The two operations differ only in the name sent
    // on the wire.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "bloquearAsientosAgencia", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.BloquearAsientosAgencia")
    @ResponseWrapper(localName = "bloquearAsientosAgenciaResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.BloquearAsientosAgenciaResponse")
    public java.util.List<Boleto> bloquearAsientosAgencia(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.Long arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        java.lang.Long arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        java.lang.Long arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        java.lang.String arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        java.util.List<Boleto> arg4,
        @WebParam(name = "arg5", targetNamespace = "")
        java.lang.Boolean arg5
    );

    // Adds a Boolean as arg4 to the consultarAutobus prefix.
    // consultarAutobusPorCategoriaDisponivel declares exactly the same parameters.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "consultarAutobus1", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ConsultarAutobus1")
    @ResponseWrapper(localName = "consultarAutobus1Response", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ConsultarAutobus1Response")
    public Autobus consultarAutobus1(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.Long arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        javax.xml.datatype.XMLGregorianCalendar arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        java.lang.Integer arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        java.lang.Integer arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        java.lang.Boolean arg4
    );

    // Takes one String and returns a primitive boolean, so a normal reply never yields null.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "validarDisponibilidadCorreo", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ValidarDisponibilidadCorreo")
    @ResponseWrapper(localName = "validarDisponibilidadCorreoResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ValidarDisponibilidadCorreoResponse")
    public boolean validarDisponibilidadCorreo(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.String arg0
    );

    // Repeats the six parameters of cancelarBoleto and appends three Integers as arg6 to arg8.
    // Like cancelarBoleto, it returns a boxed Boolean that the declared type allows to be null.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "cancelarBoletoAgencia", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.CancelarBoletoAgencia")
    @ResponseWrapper(localName = "cancelarBoletoAgenciaResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.CancelarBoletoAgenciaResponse")
    public java.lang.Boolean cancelarBoletoAgencia(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.Integer arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        java.lang.Integer arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        java.lang.String arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        java.lang.Integer arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        java.lang.String arg4,
        @WebParam(name = "arg5", targetNamespace = "")
        java.lang.Long arg5,
        @WebParam(name = "arg6", targetNamespace = "")
        java.lang.Integer arg6,
        @WebParam(name = "arg7", targetNamespace = "")
        java.lang.Integer arg7,
        @WebParam(name = "arg8", targetNamespace = "")
        java.lang.Integer arg8
    );

    // The only operation whose sole argument is a Boleto list. Each element becomes a repeated
    // arg0, so an empty list sends a request with no arguments at all. The answer is a primitive
    // boolean.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "validaStatusBloqueo", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ValidaStatusBloqueo")
    @ResponseWrapper(localName = "validaStatusBloqueoResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ValidaStatusBloqueoResponse")
    public boolean validaStatusBloqueo(

        @WebParam(name = "arg0", targetNamespace = "")
        java.util.List<Boleto> arg0
    );

    // The shortest of the Autobus lookups: a Long, a calendar and two Integers. The other
    // consultarAutobus variants begin with this same prefix and add arguments after it.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "consultarAutobus", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ConsultarAutobus")
    @ResponseWrapper(localName = "consultarAutobusResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ConsultarAutobusResponse")
    public Autobus consultarAutobus(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.Long arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        javax.xml.datatype.XMLGregorianCalendar arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        java.lang.Integer arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        java.lang.Integer arg3
    );

    // Sends a whole Cliente object as arg0, the same type firmarClienteInternet returns, plus a
    // String as arg1. The result is a boxed Integer, which the declared type allows to be null.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "altaCliente", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.AltaCliente")
    @ResponseWrapper(localName = "altaClienteResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.AltaClienteResponse")
    public java.lang.Integer altaCliente(

        @WebParam(name = "arg0", targetNamespace = "")
        Cliente arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        java.lang.String arg1
    );

    // The only operation whose first argument is a list of Long; each value is sent as its own
    // repeated arg0 element. Two single Longs and the calendar follow as arg1 to arg3.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "consultarCorridas1", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ConsultarCorridas1")
    @ResponseWrapper(localName = "consultarCorridas1Response", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ConsultarCorridas1Response")
    public java.util.List<Corrida> consultarCorridas1(

        @WebParam(name = "arg0", targetNamespace = "")
        java.util.List<java.lang.Long> arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        java.lang.Long arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        java.lang.Long arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        javax.xml.datatype.XMLGregorianCalendar arg3
    );

    // Takes two Longs, a calendar, a Boolean and a String. consultarCorridasAgencia starts with
    // the same five parameters and adds one more.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "consultarCorridas", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ConsultarCorridas")
    @ResponseWrapper(localName = "consultarCorridasResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.ConsultarCorridasResponse")
    public java.util.List<Corrida> consultarCorridas(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.Long arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        java.lang.Long arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        javax.xml.datatype.XMLGregorianCalendar arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        java.lang.Boolean arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        java.lang.String arg4
    );
    
    // The BigDecimal maps to an XML Schema decimal, so the amount travels as exact decimal text
    // without binary floating-point rounding. The result is a String taken from the return element
    // of the response.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "insertarTaxaConveniencia", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.InsertarTaxaConveniencia")
    @ResponseWrapper(localName = "insertarTaxaConvenienciaResponse", targetNamespace = "http://ws.lanbemex.com/", className = "com.lanbemex.ventaboletos.ws.cliente.InsertarTaxaConvenienciaResponse")
    public java.lang.String insertarTaxaConveniencia(

        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.Integer arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        java.lang.String arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        java.math.BigDecimal arg2
    );
}
