/*
 * Gives key-value properties a distinct type, adding no behavior of its own.
 */
import java.util.Properties;

/**
 * As a Properties subclass, its instances match getPublicCredentials(Properties.class) lookups.
 */
public class RdbmsCredential extends Properties
{
    
}
