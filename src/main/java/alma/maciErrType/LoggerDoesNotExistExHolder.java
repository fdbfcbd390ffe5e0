/*
 * Wraps a LoggerDoesNotExistEx as a CORBA Streamable, with _type, _read and _write all delegating
 * to LoggerDoesNotExistExHelper and acting on the public value field.
 */
package alma.maciErrType;

public final class LoggerDoesNotExistExHolder implements org.omg.CORBA.portable.Streamable
{
     public alma.maciErrType.LoggerDoesNotExistEx value = null;

     public LoggerDoesNotExistExHolder() 
     {
     }

     public LoggerDoesNotExistExHolder(alma.maciErrType.LoggerDoesNotExistEx initial) 
     {
         value = initial;
     }

     public org.omg.CORBA.TypeCode _type() 
     {
         return alma.maciErrType.LoggerDoesNotExistExHelper.type();
     }

     public void _read(org.omg.CORBA.portable.InputStream in) 
     {
         // value is replaced only after a successful read; if the id check throws MARSHAL, the old
         // value stays.
         value = alma.maciErrType.LoggerDoesNotExistExHelper.read(in);
     }

     public void _write(org.omg.CORBA.portable.OutputStream out) 
     {
         alma.maciErrType.LoggerDoesNotExistExHelper.write(out,value);
     }
}
